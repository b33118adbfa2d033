/*
 * Click handler that flips SquareLeakBar's borderMode through setBorderMode, so each click
 * switches to the opposite mode.
 */
package com.sg.melrenex.widget;

import android.view.View;

/**
 * 切换漏光资源的监听器
 *
 */
final class LeakToggleClickListener implements
        android.view.View.OnClickListener {
    final SquareLeakBar leakBar;

    LeakToggleClickListener(SquareLeakBar owner) {
        leakBar = owner;
    }

    @Override
    public final void onClick(View v) {
        if (leakBar.borderMode)
            leakBar.setBorderMode(false);
        else
            leakBar.setBorderMode(true);
    }
}
