package org.cyvirix.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes bitmaps from the app's assets.
 */
public final class BitmapUtil {

	public static Bitmap loadAssetBitmap(Context context, String path) {
		return loadAssetBitmap(context, path, null);
	}

	/**
	 * Returns null for an empty path or an asset that is missing or can't be decoded.
	 */
	public static Bitmap loadAssetBitmap(Context context, String path, BitmapFactory.Options options) {
		if (path == null || path.length() == 0) {
			return null;
		}
		try {
			InputStream in = context.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
