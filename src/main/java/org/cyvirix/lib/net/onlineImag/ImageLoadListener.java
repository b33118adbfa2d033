package org.cyvirix.lib.net.onlineImag;

import android.graphics.Bitmap;

/**
 * onBitmapLoaded and onLoadFailed both run on the handler thread.
 */
public interface ImageLoadListener {
	public void onBitmapLoaded(Bitmap bitmap);
	public void onLoadFailed(Exception e);
}
