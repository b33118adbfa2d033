// Stand-in for the ad network's banner sizes.
package com.facebook.ads;

public enum k {
	BANNER_HEIGHT_50
}
