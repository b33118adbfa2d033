/*
 * Click listener that calls capturePhoto on the activity it was built with, whatever view was
 * clicked.
 */
package org.cyvirix.lib.picker;

import android.view.View;

/**
 * Routes clicks to capturePhoto.
 */
final class CaptureClickHandler implements View.OnClickListener
{
	final PhotoPickerActivity owner;

	CaptureClickHandler(PhotoPickerActivity activity)
	{
		owner = activity;
	}

	public final void onClick(View view) {
		owner.capturePhoto();
	}
}
