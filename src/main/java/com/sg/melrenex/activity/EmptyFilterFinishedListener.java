/*
 * Filter-finished callback bound to the edit activity whose postFinished does nothing, so no
 * dialog is dismissed and no state changes.
 */
package com.sg.melrenex.activity;

import org.cyvirix.lib.filter.listener.OnFilterFinishedListener;

final class EmptyFilterFinishedListener implements OnFilterFinishedListener
{
	final SquareEditActivity activity;
	
	EmptyFilterFinishedListener(SquareEditActivity aty)
	{
		activity = aty;
	}
	
	@Override
	public final void postFinished() {
		
	}
	
}
