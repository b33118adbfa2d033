package com.sg.melrenex.activity;

import android.graphics.Bitmap;

import org.cyvirix.lib.bitmap.OnBitmapLoadedListener;

final class ImageLoadCallback implements OnBitmapLoadedListener
{
	final SquareEditActivity activity;
	
	ImageLoadCallback(SquareEditActivity aty)
	{
		activity = aty;
	}

	@Override
	public final void onBitmapLoaded(Bitmap b) {
		// Runs when the source bitmap arrives: the picture is set first, then the processing
		// dialog is dismissed, then the bottom bar state.
		activity.setImage(b);
		activity.dismissProcessDialog();
		activity.bottomBar.refreshState();
	}
	
}
