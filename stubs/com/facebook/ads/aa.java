// Stand-in for the ad network's ad image: never filled.
package com.facebook.ads;

public class aa {
	public int b() {
		return 0;
	}

	public int c() {
		return 0;
	}
}
