/*
 * Seek bar handler for the second leak value: it sends progress changes made by the user to
 * SquareLeakBar's listener as onLeakValueChanged with index 1.
 */
package com.sg.melrenex.widget;

import android.widget.SeekBar;

/**
 * 第二个漏光图片的进度改变时的监听器
 *
 */
final class LeakHueSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SquareLeakBar leakBar;

    LeakHueSeekListener(SquareLeakBar owner) {
        leakBar = owner;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is not reported, so moving the
        // bar programmatically never reaches the listener.
        if (fromUser && leakBar.listener != null)
            leakBar.listener.onLeakValueChanged(1, progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing.
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing.
    }
}
