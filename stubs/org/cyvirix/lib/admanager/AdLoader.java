// Stand-in for the interstitial ad loader: it loads nothing.
package org.cyvirix.lib.admanager;

import android.content.Context;

public class AdLoader {
	public AdLoader(Context context) {
	}

	public void load() {
	}
}
