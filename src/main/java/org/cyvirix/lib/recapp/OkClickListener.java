/*
 * Sends an OK-button click to onOkClicked. The listener is read at click time, so a null listener
 * makes the click do nothing.
 */
package org.cyvirix.lib.recapp;

import android.view.View;

final class OkClickListener implements View.OnClickListener {

	OkClickListener(RecommendAppView_Dynamic appView) {
		this.dynamicView = appView;
	}
	@Override
	public final void onClick(View paramView) {
		if (dynamicView.listener != null) {
			dynamicView.listener.onOkClicked();
	    }
	}

	final RecommendAppView_Dynamic dynamicView;
}
