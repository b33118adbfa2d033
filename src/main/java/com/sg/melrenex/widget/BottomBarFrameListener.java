/*
 * Click handler for the bottom bar's frame tab: it toggles BottomBar.selectedTab between FRAME and
 * NONE, passes the new mode to selectTab, then reports code 17 to the bar's listener.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 相框按钮点击监听器
 *
 */
final class BottomBarFrameListener implements View.OnClickListener {
    final BottomBar bottomBar;

    BottomBarFrameListener(BottomBar owner) {
        bottomBar = owner;
    }

    @Override
    public final void onClick(View v) {
        // 点击相框按钮时，进入相框模式
        if (bottomBar.selectedTab != BottomBarMode.FRAME) {
            bottomBar.selectedTab = BottomBarMode.FRAME;
            bottomBar.selectTab(bottomBar.selectedTab);
        } else {
            // A second click on the selected tab clears the selection rather than reselecting it;
            // code 17 is reported either way.
            bottomBar.selectedTab = BottomBarMode.NONE;
            bottomBar.selectTab(bottomBar.selectedTab);
        }
        // 回调监听器，通知监听者点击了下方栏的相框按钮
        if (bottomBar.listener != null)
            bottomBar.listener.onIndexSelected(17);
    }
}
