/*
 * Passes a loaded ad, cast to u_2, to the share activity's showNativeAd; the no-argument callback
 * does nothing.
 */
package com.sg.melrenex.activity;

final class ShareAdListener implements com.facebook.ads.i
{
	final ShareActivity activity;
	
	ShareAdListener(ShareActivity aty)
	{
		activity = aty;
	}

	@Override
	public final void a() {
		
	}

	@Override
	public final void a(com.facebook.ads.a_2 ad) {
		//显示广告
		com.facebook.ads.u_2 nativeAd = (com.facebook.ads.u_2) ad;
		activity.showNativeAd(nativeAd);
	}

}
