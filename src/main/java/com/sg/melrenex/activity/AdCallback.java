/*
 * Relays the no-argument callback a() to the edit activity's showAdView; the overload receiving an
 * a_2 does nothing.
 */
package com.sg.melrenex.activity;

final class AdCallback implements com.facebook.ads.i
{
	final SquareEditActivity activity;
	
	AdCallback(SquareEditActivity aty)
	{
		activity = aty;
	}

	@Override
	public final void a() {
		activity.showAdView();
	}

	@Override
	public final void a(com.facebook.ads.a_2 ad) {
		
	}

}
