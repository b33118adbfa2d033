/*
 * Delivers a downloaded bitmap, which may be null, to the listener on the loader's handler thread,
 * and does nothing if the listener is null.
 */
package org.cyvirix.lib.net.onlineImag;

import android.graphics.Bitmap;

final class ResultRunnable implements Runnable {
    private final Bitmap bitmap;
    private final ImageLoadListener listener;
    final LoadRunnable task;

    ResultRunnable(LoadRunnable loadRunnable, ImageLoadListener listener, Bitmap result) {
        this.task = loadRunnable;
        this.listener = listener;
        this.bitmap = result;
    }

     public final void run() {
         if (this.listener != null) {
             this.listener.onBitmapLoaded(this.bitmap);
         }
     }
}
