/*
 * Click handler for the bottom bar's leak tab: it toggles BottomBar.selectedTab between LEAK and
 * NONE, passes the new mode to selectTab, then reports code 21 to the bar's listener.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 漏光按钮点击监听器
 */
final class BottomBarLeakListener implements View.OnClickListener {
    final BottomBar bottomBar;

    BottomBarLeakListener(BottomBar owner) {
        bottomBar = owner;
    }

    @Override
    public final void onClick(View v) {
        // 点击漏光按钮时，进入漏光模式
        if (bottomBar.selectedTab != BottomBarMode.LEAK) {
            bottomBar.selectedTab = BottomBarMode.LEAK;
            bottomBar.selectTab(bottomBar.selectedTab);
        } else {
            // A second click on the selected tab clears the selection instead of reselecting it;
            // code 21 is reported either way.
            bottomBar.selectedTab = BottomBarMode.NONE;
            bottomBar.selectTab(bottomBar.selectedTab);
        }
        // 回调监听器，通知监听者点击了漏光按钮
        if (bottomBar.listener != null)
            bottomBar.listener.onIndexSelected(21);
    }
}
