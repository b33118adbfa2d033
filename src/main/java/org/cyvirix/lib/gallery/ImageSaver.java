/*
 * Saves one bitmap into a Pictures album away from the caller's thread, then reports back on the
 * thread that built the saver. Each save call starts a new thread running SaveRunnable, which
 * posts the outcome through this object's handler to the listener.
 */
package org.cyvirix.lib.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

public final class ImageSaver {
	Context context;
	String albumName;
	SaveListener listener = null;
	Bitmap bitmap = null;
	/**
	 * Handler() binds to the constructing thread's looper, so the saver must be built on a thread
	 * that has one.
	 */
	final Handler handler = new Handler();
	
	public ImageSaver(Context context, String albumName, Bitmap bitmap) {
		this.context = context;
		this.albumName = albumName;
		this.bitmap = bitmap;
	}
	
	public final void save() {
		// Each call starts another thread, and each of them writes its own timestamped file.
		new Thread(new SaveRunnable(this)).start();
	}
	
	public final void setListener(SaveListener listener) {
		this.listener = listener;
	}
}
