// Stand-in for the ad network's banner view: an empty view that never loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class l extends View {
	public l(Context context, String placementId, k size) {
		super(context);
	}

	public void a(i listener) {
	}

	public void a() {
	}
}
