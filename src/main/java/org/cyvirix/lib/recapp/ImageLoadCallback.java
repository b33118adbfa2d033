/*
 * Listener given with the main image URL in RecommendAppView_Dynamic.bind. It holds the view, and
 * success and failure both run empty bodies.
 */
package org.cyvirix.lib.recapp;

import android.graphics.Bitmap;

import org.cyvirix.lib.net.onlineImag.ImageLoadListener;

final class ImageLoadCallback implements ImageLoadListener {
	final RecommendAppView_Dynamic dynamicView;

	ImageLoadCallback(RecommendAppView_Dynamic dynamicView) {
		this.dynamicView = dynamicView;
	}

	@Override
	public final void onBitmapLoaded(Bitmap arg0) {
	}

	@Override
	public final void onLoadFailed(Exception paramException) {
	}
}
