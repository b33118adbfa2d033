/*
 * Relays seek-bar moves to the blur view's listener, shifting progress down by 180, so 0 becomes
 * −180 and 180 becomes 0. Nothing is sent while the view has no listener. While the view's
 * changing flag is set, its onProgressWhileChanging hook runs instead.
 */
package com.sg.melrenex.widget.background;

import android.widget.SeekBar;

final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BlurEffectBgView blurView;

    BlurSeekBarListener(final BlurEffectBgView blurView) {
        super();
        this.blurView = blurView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(blurView.listener != null) {
            if(this.blurView.changing) {
                BlurEffectBgView.onProgressWhileChanging(this.blurView);
            } else {
                this.blurView.listener.onValueChanged(progress - 180);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
