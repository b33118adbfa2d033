/*
 * Click listener that keeps a reference to the edit activity but ignores every click.
 */
package com.sg.melrenex.activity;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener
{
	final SquareEditActivity activity;
	
	protected NoOpClickListener(SquareEditActivity aty) {
		activity = aty;		
	}

	@Override
	public final void onClick(View v) {
		
	}
	
}
