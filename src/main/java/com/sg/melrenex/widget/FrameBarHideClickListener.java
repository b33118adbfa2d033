/*
 * Click handler that makes its SquareFrameBarView INVISIBLE, so the bar keeps its layout space.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 相框指示条隐藏的点击事件
 *
 */
final class FrameBarHideClickListener implements View.OnClickListener {
    final SquareFrameBarView frameBarView;

    FrameBarHideClickListener(SquareFrameBarView owner) {
        frameBarView = owner;
    }

    @Override
    public final void onClick(View v) {
        // 判断事件监听器不为空后，使指示栏消失
        if (frameBarView.listener != null) {
            // The bar is hidden only while it has a listener set, and that listener itself is not
            // called.
            frameBarView.setVisibility(View.INVISIBLE);
        }
    }
}
