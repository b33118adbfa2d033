/*
 * Click handler that forwards every click to TopBar's ActionCallback, and does nothing while that
 * listener is null.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 顶部栏点击事件监听器
 */
final class TopBarActionClickListener implements View.OnClickListener {
    final TopBar topBar;

    TopBarActionClickListener(TopBar owner) {
        topBar = owner;
    }

    @Override
    public final void onClick(View v) {
        // 触发监听器，通知监听者发生了点击事件
        if (topBar.listener != null)
            topBar.listener.onAction();
    }
}
