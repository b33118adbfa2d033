/*
 * The background body of ImageSaver.save: it writes the saver's bitmap as a PNG and always posts
 * the outcome to the saver's handler.
 */
package org.cyvirix.lib.gallery;

import android.graphics.Bitmap;

import java.util.Date;

final class SaveRunnable implements Runnable {
    final ImageSaver saver;

    SaveRunnable(ImageSaver saver) {
        this.saver = saver;
    }

    public final void run() {
        boolean saved = false;
        // A null or recycled bitmap skips the write but still posts false, so the listener gets
        // onFailed.
        if (this.saver.bitmap != null && !this.saver.bitmap.isRecycled()) {
            Bitmap bitmap = this.saver.bitmap;
            // Locking the bitmap lets other code that also locks on it keep it from being recycled
            // while it is being compressed.
            synchronized (bitmap) {
                // The name is "img", the current time in milliseconds, then ".png"; two saves in
                // the same millisecond share a name, and the later one overwrites the first.
                String imageName = "img" + String.valueOf(new Date().getTime()) + ".png";
                saved = BitmapSaver.saveBitmap(this.saver.context, this.saver.albumName, imageName, this.saver.bitmap, Bitmap.CompressFormat.PNG);
            }
        }
        this.saver.handler.post(new SaveResultRunnable(this, saved));
    }
}
