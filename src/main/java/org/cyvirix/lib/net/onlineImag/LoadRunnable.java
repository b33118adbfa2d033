/*
 * The pool-thread body for one loadBitmap request. It downloads and decodes the URL, then posts
 * either the bitmap or the exception to the loader's handler, so the listener sees exactly one
 * callback per request.
 */
package org.cyvirix.lib.net.onlineImag;

import android.graphics.Bitmap;

final class LoadRunnable implements Runnable {
    final AsyncImageLoader loader;
    private final ImageLoadListener listener;
    private final String url;

    LoadRunnable(AsyncImageLoader asyncImageLoader, String url, ImageLoadListener listener) {
        this.loader = asyncImageLoader;
        this.url = url;
        this.listener = listener;
    }

    public final void run() {
        try {
            // A null bitmap from a body that could not be decoded is still posted as a result, not
            // as a failure.
            Bitmap result = AsyncImageLoader.downloadBitmap(this.url);
            this.loader.handler.post(new ResultRunnable(this, this.listener, result));
        }
        catch (final Exception e) {
            // Failure is posted to the loader's handler, as a result is.
            this.loader.handler.post(new Runnable() {
                public void run() {
                    // A null listener makes the failure silent.
                    if (listener != null) {
                        listener.onLoadFailed(e);
                    }
                }
            });
        }
    }
}
