package org.cyvirix.lib.picker;

import android.view.View;

/**
 * Routes clicks to handleButtonB.
 */
final class ButtonClickHandlerB implements View.OnClickListener
{
	final PhotoPickerActivity owner;

	private ButtonClickHandlerB(PhotoPickerActivity activity)
	{
		owner = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	ButtonClickHandlerB(PhotoPickerActivity activity, byte b)
	{
		this(activity);
	}

	public final void onClick(View view) {
		owner.handleButtonB();
	}
}
