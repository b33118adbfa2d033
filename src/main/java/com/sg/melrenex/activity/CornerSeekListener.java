package com.sg.melrenex.activity;

import android.widget.SeekBar;

final class CornerSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final SquareEditActivity activity;
	
	CornerSeekListener(SquareEditActivity aty)
	{
		activity = aty;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Integer division: progress 0 to 3 gives corner 0, and 100 gives 25. Drag and release
		// both apply it, so the last value wins.
		activity.corner = seekBar.getProgress() / 4;
		activity.squareView.setCorner(activity.corner, true);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		activity.corner = seekBar.getProgress() / 4;
		activity.squareView.setCorner(activity.corner, true);
	}

}
