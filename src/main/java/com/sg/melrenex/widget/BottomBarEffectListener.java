/*
 * Click handler for the bottom bar's effect tab: it toggles BottomBar.selectedTab between EFFECT
 * and NONE, passes the new mode to selectTab, then reports code 4 to the bar's listener.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 效果按钮点击监听器
 */
final class BottomBarEffectListener implements View.OnClickListener {
    final BottomBar bottomBar;
    BottomBarEffectListener(BottomBar owner) {
        bottomBar = owner;
    }

    @Override
    public final void onClick(View v) {
        // 切换到效果模式
        if (bottomBar.selectedTab != BottomBarMode.EFFECT) {
            bottomBar.selectedTab = BottomBarMode.EFFECT;
            bottomBar.selectTab(bottomBar.selectedTab);
        } else {
            // A second click on the selected tab clears the selection rather than reselecting it;
            // code 4 is reported either way.
            bottomBar.selectedTab = BottomBarMode.NONE;
            bottomBar.selectTab(bottomBar.selectedTab);
        }
        // 回调监听器，通知监听者点击了效果按钮
        if (bottomBar.listener != null) {
            bottomBar.listener.onIndexSelected(4);
        }
    }
}
