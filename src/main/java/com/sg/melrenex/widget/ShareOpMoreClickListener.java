/*
 * Click handler for a share bar item that reports code 3 to ShareOp's listener, and does nothing
 * while no listener is set.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 分享栏第三个item的点击事件监听器
 *
 */
final class ShareOpMoreClickListener implements android.view.View.OnClickListener {
    final ShareOp shareOp;

    ShareOpMoreClickListener(ShareOp owner) {
        shareOp = owner;
    }
    @Override
    public final void onClick(View v) {
        // 通知监听器，触发item点击事件
        if (shareOp.listener != null)
            shareOp.listener.onShareOpSelected(3);
    }
}
