/*
 * Click handler for the bottom bar's background tab: it toggles BottomBar.selectedTab between
 * BACKGROUND and NONE, passes the new mode to selectTab, then reports code 7 to the bar's
 * listener.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 背景按钮点击监听器
 */
final class BottomBarBackgroundListener implements View.OnClickListener {
    final BottomBar bottomBar;
    BottomBarBackgroundListener(BottomBar owner) {
        bottomBar = owner;
    }

    @Override
    public final void onClick(View v) {
        // 切换到背景模式
        if (bottomBar.selectedTab != BottomBarMode.BACKGROUND) {
            bottomBar.selectedTab = BottomBarMode.BACKGROUND;
            bottomBar.selectTab(bottomBar.selectedTab);
        } else {
            // A second click on the selected tab clears the selection rather than reselecting it;
            // code 7 is reported either way.
            bottomBar.selectedTab = BottomBarMode.NONE;
            bottomBar.selectTab(bottomBar.selectedTab);
        }
        // 回调监听器，通知监听者点击了下方栏的背景按钮
        if (bottomBar.listener != null)
            bottomBar.listener.onIndexSelected(7);
    }
}
