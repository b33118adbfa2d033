// Stand-in for the ad network's ad rating: never filled.
package com.facebook.ads;

public class ac {
	public double a() {
		return 0;
	}

	public double b() {
		return 0;
	}
}
