/*
 * Converts the mosaic seek bar's progress into an odd effect number for the edit activity.
 */
package com.sg.melrenex.activity;

import android.widget.SeekBar;

final class MosaicSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final SquareEditActivity activity;
	
	MosaicSeekListener(SquareEditActivity aty)
	{
		activity = aty;
	}
		    
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { 
       activity.mosaicProgress = seekBar.getProgress();
       // During a drag only progress 0 is applied, as effect number 1; other positions are stored
       // and applied on release.
       if(activity.mosaicProgress == 0)
       {
    	   int effectNum = activity.mosaicProgress * 2 + 1;
           activity.applyMosaic(effectNum);
       }
	}
	
	@Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	
	@Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
		activity.mosaicProgress = seekBar.getProgress();
		// Progress p maps to 2p+1, so the number is always odd: 5 gives 11.
		int effectNum = activity.mosaicProgress * 2 + 1;
		activity.applyMosaic(effectNum);
	}
	
}
