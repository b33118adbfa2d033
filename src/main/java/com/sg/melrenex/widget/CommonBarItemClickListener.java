/*
 * Click handler bound to one item of a CommonBarView: it forwards the fixed index it was built
 * with to the view's listener, and clicks are dropped while no listener is set.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 底部栏项目的点击监听器
 *
 */
final class CommonBarItemClickListener implements View.OnClickListener {
    final CommonBarView barView;
    private final int itemIndex;

    CommonBarItemClickListener(CommonBarView owner, int index) {
        barView = owner;
        itemIndex = index;
    }

    @Override
    public final void onClick(View v) {
        // 通知监听器，触发item点击事件
        if (barView.listener != null)
            barView.listener.onIndexClicked(itemIndex);
    }
}
