package org.cyvirix.lib.picker;

import android.view.View;

/**
 * Routes clicks to handleButtonA.
 */
final class ButtonClickHandlerA implements View.OnClickListener
{
	final PhotoPickerActivity owner;

	private ButtonClickHandlerA(PhotoPickerActivity activity)
	{
		owner = activity;
	}

	/**
	 * The byte argument is ignored; it only selects this constructor.
	 */
	ButtonClickHandlerA(PhotoPickerActivity activity, byte b)
	{
		this(activity);
	}

	public final void onClick(View view) {
		owner.handleButtonA();
	}
}
