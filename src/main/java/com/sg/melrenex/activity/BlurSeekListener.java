/*
 * Maps the blur seek bar's 0–100 progress to a 0.0–1.0 amount and hands it to the edit activity.
 */
package com.sg.melrenex.activity;

import android.widget.SeekBar;

final class BlurSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final SquareEditActivity activity;
	
	BlurSeekListener(SquareEditActivity aty)
	{
		activity = aty;
	}
	
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
       float alpha = seekBar.getProgress() / 100.0f;
       // While dragging, blur is applied only when the bar reaches zero, as applyBlur(0.0); other
       // positions wait for release.
       if(alpha == 0)
       {
          activity.applyBlur(alpha); 
       }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
       // On release the raw progress is stored in blurProgress, and a progress of 35 is applied as
       // 0.35.
       activity.blurProgress = seekBar.getProgress();
       float alpha = seekBar.getProgress() / 100.0f;
       activity.applyBlur(alpha);
    }

}
