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
            Bitmap result = AsyncImageLoader.downloadBitmap(this.url);
            this.loader.handler.post(new ResultRunnable(this, this.listener, result));
        }
        catch (Exception e) {
            if (this.listener != null) {
                this.listener.onLoadFailed(e);
            }
        }
    }
}
