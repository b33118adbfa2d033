// Stand-in for the ad network's native ad: it never loads and never calls its listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class u_2 implements a_2 {
	public u_2(Context context, String placementId) {
	}

	public void a(i listener) {
	}

	public void a() {
	}

	public void k() {
	}

	public aa b() {
		return null;
	}

	public aa c() {
		return null;
	}

	public String d() {
		return null;
	}

	public String e() {
		return null;
	}

	public String f() {
		return null;
	}

	public String g() {
		return null;
	}

	public ac h() {
		return null;
	}

	public void a(View view) {
	}

	public static void a(aa image, ImageView view) {
	}
}
