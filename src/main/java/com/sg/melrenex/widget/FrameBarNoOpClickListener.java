/*
 * Click handler that does nothing; attaching it still makes the view clickable, so that view takes
 * the tap.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 相框指示条的空点击事件
 *
 */
final class FrameBarNoOpClickListener implements View.OnClickListener {
    final SquareFrameBarView frameBarView;

    FrameBarNoOpClickListener(SquareFrameBarView owner) {
        frameBarView = owner;
    }

    /**
     * 空点击事件
     */
    @Override
    public final void onClick(View v) {
        // Do nothing.
    }
}
