/*
 * Click handler that finishes the share activity, whatever view was clicked.
 */
package com.sg.melrenex.activity;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener
{
	final ShareActivity mActivity;
	
	protected CloseClickListener(ShareActivity activity) {
		mActivity = activity;		
	}

	@Override
	public final void onClick(View v) {
		mActivity.finish();
	}
	
}
