package org.cyvirix.lib.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sg.melrenex.Application.MelreNexApplication;

import java.io.File;

/**
 * Bitmaps kept as files in the app's cache folder, one file per key (written by
 * BitmapCacheWriter).
 */
public final class BitmapCache {

	/** The cache folder, without a trailing slash. */
	public static String getCacheDirPath() {
		return MelreNexApplication.getAppContext().getCacheDir().getPath();
	}

	/** Null when nothing is stored under key. */
	public static Bitmap readBitmap(String key) {
		File file = new File(getCacheDirPath(), key);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
