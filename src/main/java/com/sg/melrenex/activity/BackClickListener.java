/*
 * Click handler that closes the square edit activity by calling finish on it, whatever view was
 * clicked.
 */
package com.sg.melrenex.activity;

import android.view.View;

public final class BackClickListener implements View.OnClickListener
{
	final SquareEditActivity activity;
	
	protected BackClickListener(SquareEditActivity aty) {
		activity = aty;		
    }

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
