/*
 * Click handler for a share bar item that reports code 1 to ShareOp's listener, and does nothing
 * while no listener is set.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 分享栏第一个item的点击事件监听器
 *
 */
final class ShareOpSaveClickListener implements android.view.View.OnClickListener {
    final ShareOp shareOp;

    ShareOpSaveClickListener(ShareOp owner) {
        shareOp = owner;
    }

    @Override
    public final void onClick(View v) {
        // 通知监听器，触发item点击事件
        if (shareOp.listener != null)
            shareOp.listener.onShareOpSelected(1);
    }
}
