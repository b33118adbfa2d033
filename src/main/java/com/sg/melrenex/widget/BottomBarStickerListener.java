/*
 * Click handler for the bottom bar's sticker tab: it toggles BottomBar.selectedTab between STICKER
 * and NONE, passes the new mode to selectTab, then reports code 20 to the bar's listener.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 贴纸按钮点击监听器
 */
final class BottomBarStickerListener implements View.OnClickListener {
    final BottomBar bottomBar;
    BottomBarStickerListener(BottomBar owner) {
        bottomBar = owner;
    }

    @Override
    public final void onClick(View v) {
        // 切换到贴纸模式
        if (bottomBar.selectedTab != BottomBarMode.STICKER) {
            bottomBar.selectedTab = BottomBarMode.STICKER;
            bottomBar.selectTab(bottomBar.selectedTab);
        } else {
            // A second click on the selected tab clears the selection rather than reselecting it;
            // code 20 is reported either way.
            bottomBar.selectedTab = BottomBarMode.NONE;
            bottomBar.selectTab(bottomBar.selectedTab);
        }
        // 回调监听器，通知监听者点击了下方栏的贴纸按钮
        if (bottomBar.listener != null)
            bottomBar.listener.onIndexSelected(20);
    }
}
