package org.cyvirix.lib.recapp;

import android.view.View;

/**
 * Click handler for the tapArea image of a RecommendAppView.
 */
final class AppViewTapListener implements View.OnClickListener {

	AppViewTapListener(RecommendAppView appView) {
		this.appView = appView;
	}
	@Override
	public final void onClick(View paramView) {
		if (appView.listener != null) {
			// the listener is only read; no action follows
			AppClickListener listener = appView.listener;
	    }
	}

	final RecommendAppView appView;
}
