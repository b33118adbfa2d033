package com.sg.melrenex.activity;

import android.widget.SeekBar;

final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener
{
	final SquareEditActivity activity;
	
	OpacitySeekListener(SquareEditActivity aty)
	{
		activity = aty;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Integer division: progress 0 to 3 gives opacity 0, and 100 gives 25. Drag and release
		// both apply it, so the last value wins.
		activity.opacity = seekBar.getProgress() / 4;
		activity.squareView.applyPicMode(activity.opacity, true);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		activity.opacity = seekBar.getProgress() / 4;
		activity.squareView.applyPicMode(activity.opacity, true);
	}

}
