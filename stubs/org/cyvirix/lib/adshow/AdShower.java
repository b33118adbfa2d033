// Stand-in for the interstitial gate: no ad is ever shown, so no tap is swallowed.
package org.cyvirix.lib.adshow;

import android.content.Context;

import org.cyvirix.lib.admanager.AdLoader;

public class AdShower {
	public static boolean showAd(Context context, AdLoader loader) {
		return false;
	}
}
