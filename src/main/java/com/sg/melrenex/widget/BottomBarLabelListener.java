/*
 * Click handler for the bottom bar's label tab: it toggles BottomBar.selectedTab between LABEL and
 * NONE, passes the new mode to selectTab, then reports code 18 to the bar's listener.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 文本按钮点击监听器
 */
final class BottomBarLabelListener implements View.OnClickListener {
    final BottomBar bottomBar;
    BottomBarLabelListener(BottomBar owner) {
        bottomBar = owner;
    }

    @Override
    public final void onClick(View v) {
        // 点击文本按钮时，进入文本模式
        if (bottomBar.selectedTab != BottomBarMode.LABEL) {
            bottomBar.selectedTab = BottomBarMode.LABEL;
            bottomBar.selectTab(bottomBar.selectedTab);
        } else {
            // A second click on the selected tab clears the selection instead of reselecting it;
            // code 18 is reported either way.
            bottomBar.selectedTab = BottomBarMode.NONE;
            bottomBar.selectTab(bottomBar.selectedTab);
        }
        // 回调监听器，通知监听者点击了下方栏的文本按钮
        if (bottomBar.listener != null)
            bottomBar.listener.onIndexSelected(18);
    }
}
