/*
 * Click listener that calls openSelector on the activity it was built with, whatever view was
 * clicked.
 */
package org.cyvirix.lib.picker;

import android.view.View;

/**
 * Routes clicks to openSelector.
 */
final class OpenSelectorClickHandler implements View.OnClickListener
{
	final PhotoPickerActivity owner;

	OpenSelectorClickHandler(PhotoPickerActivity activity)
	{
		owner = activity;
	}

	public final void onClick(View view) {
		owner.openSelector();
	}
}
