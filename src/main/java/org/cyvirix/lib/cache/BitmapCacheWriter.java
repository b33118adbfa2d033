package org.cyvirix.lib.cache;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

/**
 * Writes a bitmap into the BitmapCache folder.
 */
public final class BitmapCacheWriter {

	/**
	 * Stores bmp as a PNG file named key in the cache folder. A null or recycled bitmap is ignored,
	 * and no error escapes.
	 */
	public static void write(String key, Bitmap bmp) {
		if (bmp == null || bmp.isRecycled()) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(BitmapCache.getCacheDirPath() + "/" + key);
			try {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Throwable e) {
		}
	}
}
