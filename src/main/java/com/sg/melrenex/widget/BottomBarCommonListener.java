/*
 * Click handler for the bottom bar's common tab: it toggles BottomBar.selectedTab between COMMON
 * and NONE, passes the new mode to selectTab, then reports code 19 to the bar's listener.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 指示条上的公共项目点击监听器
 *
 */
final class BottomBarCommonListener implements View.OnClickListener {
    final BottomBar bottomBar;
    BottomBarCommonListener(BottomBar owner) {
        bottomBar = owner;
    }

    @Override
    public final void onClick(View v) {
        // 切换到公共模式
        if (bottomBar.selectedTab != BottomBarMode.COMMON) {
            bottomBar.selectedTab = BottomBarMode.COMMON;
            bottomBar.selectTab(bottomBar.selectedTab);
        } else {
            // A second click on the selected tab clears the selection rather than reselecting it;
            // code 19 is reported either way.
            bottomBar.selectedTab = BottomBarMode.NONE;
            bottomBar.selectTab(bottomBar.selectedTab);
        }
        // 回调监听器，通知监听者点击了下方栏的公共项目
        if (bottomBar.listener != null)
            bottomBar.listener.onIndexSelected(19);
    }
}
