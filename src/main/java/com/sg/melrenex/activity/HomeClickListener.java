/*
 * Returns from the share activity to the home activity.
 */
package com.sg.melrenex.activity;

import android.content.Intent;
import android.view.View;

final class HomeClickListener implements View.OnClickListener
{
	final ShareActivity activity;
	
	HomeClickListener(ShareActivity aty)
	{
		activity = aty;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, HomeActivity.class);
		// setFlags replaces any other intent flags; CLEAR_TOP closes the activities above an
		// existing HomeActivity in the task, this one included.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
}
