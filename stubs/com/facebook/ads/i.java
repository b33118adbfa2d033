// Stand-in for the ad network's listener type: the stand-ins never call it.
package com.facebook.ads;

public interface i {
	void a();

	void a(a_2 ad);
}
