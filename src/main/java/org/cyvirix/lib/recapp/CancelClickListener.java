/*
 * Sends a cancel-button click to onCancelClicked. The listener is read at click time, and a null
 * listener means the click does nothing.
 */
package org.cyvirix.lib.recapp;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	CancelClickListener(RecommendAppView_Dynamic appView) {
		this.dynamicView = appView;
	}
	@Override
	public final void onClick(View paramView) {
		if (dynamicView.listener != null) {
			dynamicView.listener.onCancelClicked();
	    }
	}

	final RecommendAppView_Dynamic dynamicView;
}
