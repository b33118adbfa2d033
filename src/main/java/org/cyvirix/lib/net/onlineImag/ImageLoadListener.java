package org.cyvirix.lib.net.onlineImag;

import android.graphics.Bitmap;

/**
 * onBitmapLoaded runs on the handler thread, while onLoadFailed runs on the worker thread.
 */
public interface ImageLoadListener {
	public void onBitmapLoaded(Bitmap bitmap);
	public void onLoadFailed(Exception e);
}
