/*
 * Sits between the loader and the caller for NetImageView. On success it swaps the view's bitmap;
 * failures are passed on unchanged.
 */
package org.cyvirix.lib.net.onlineImag;

import android.graphics.Bitmap;

final class ViewLoadListener implements ImageLoadListener {
    private final ImageLoadListener listener;
    final NetImageView view;

    ViewLoadListener(NetImageView iv, ImageLoadListener listener) {
        this.view = iv;
        this.listener = listener;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
    	// Clearing first recycles the view's previous bitmap, so repeated loads do not keep old
    	// bitmaps alive.
    	this.view.clearImage();
    	this.view.bitmap = bitmap;
    	// A null bitmap from an undecodable body leaves the view empty.
    	this.view.setImageBitmap(this.view.bitmap);
        if (this.listener != null) {
            // The caller gets the same bitmap object the view now owns, so it should not recycle
            // it.
            this.listener.onBitmapLoaded(this.view.bitmap);
        }
    }

    @Override
    public final void onLoadFailed(Exception e) {
        if (this.listener != null) {
            this.listener.onLoadFailed(e);
        }
    }
}
