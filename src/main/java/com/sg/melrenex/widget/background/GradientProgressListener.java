/*
 * Seek-bar listener that turns slider progress into a gradient angle for the bar's listener, or
 * hands the update to GradientBarView while the bar's changing flag is set.
 */
package com.sg.melrenex.widget.background;

import android.widget.SeekBar;

final class GradientProgressListener implements SeekBar.OnSeekBarChangeListener {
    final GradientBarView barView;

    GradientProgressListener(GradientBarView view) {
        barView = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Nothing is done without a listener, even when changing is set.
        if (barView.listener != null) {
            // Example: progress 270 reports 90, and progress 0 reports -180.
            if (barView.changing) {
                GradientBarView.onProgressWhileChanging(barView);
            } else {
                // Progress is offset so that 180 corresponds to an angle of zero.
                barView.listener.onAngleChanged(progress - 180);
            }
        }
    }

    /**
     * Touch start and stop are ignored; only progress changes are acted on.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
