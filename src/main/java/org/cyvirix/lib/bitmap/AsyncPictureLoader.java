package org.cyvirix.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads a picture off the main thread.
 */
public final class AsyncPictureLoader {

	/**
	 * Decodes uri on a worker thread with its longest side at most maxSide, then hands the bitmap
	 * (null on failure) to the listener on the main thread.
	 */
	public static void load(final Context context, final Uri uri, final int maxSide, final OnBitmapLoadedListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = uri == null ? null : PictureUtil.decode(context, uri, maxSide);
				handler.post(new Runnable() {
					public void run() {
						listener.onBitmapLoaded(bitmap);
					}
				});
			}
		}).start();
	}
}
