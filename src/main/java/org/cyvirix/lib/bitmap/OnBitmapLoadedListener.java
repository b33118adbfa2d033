package org.cyvirix.lib.bitmap;

import android.graphics.Bitmap;

/**
 * Hears the result of an asynchronous load on the main thread; the bitmap is null on failure.
 */
public interface OnBitmapLoadedListener {
	void onBitmapLoaded(Bitmap bitmap);
}
