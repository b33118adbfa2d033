// Stand-in for the ad network's ad-choices view: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class b extends RelativeLayout {
	public b(Context context, u_2 ad) {
		super(context);
	}
}
