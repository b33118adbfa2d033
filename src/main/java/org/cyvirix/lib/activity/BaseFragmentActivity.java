package org.cyvirix.lib.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import org.cyvirix.R;

/**
 * A FragmentActivity that can show a modal "processing" dialog while it works.
 */
public class BaseFragmentActivity extends FragmentActivity {
	private ProgressDialog processing;

	/** Shows the processing dialog, once. */
	public void showProcessDialog() {
		if (processing == null) {
			processing = ProgressDialog.show(this, null, getString(R.string.processing), true, false);
		}
	}

	/** Dismisses the processing dialog; nothing happens when none shows. */
	public void dismissProcessDialog() {
		if (processing != null) {
			processing.dismiss();
			processing = null;
		}
	}
}
