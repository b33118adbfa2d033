package org.cyvirix.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import java.io.InputStream;

/**
 * Crop-scale and sampled decoding of pictures.
 */
public final class PictureUtil {

	/** Longest side of a picked picture decoded by decode(Context, Uri). */
	static final int SAFE_SIDE = 1024;

	/**
	 * A new w×h bitmap: the centre of the source cropped to the w:h shape, then scaled. Null for a
	 * null or recycled source.
	 */
	public static Bitmap cropScale(Bitmap src, int w, int h) {
		if (src == null || src.isRecycled()) {
			return null;
		}
		int sw = src.getWidth();
		int sh = src.getHeight();
		Rect crop;
		if ((long) sw * h > (long) sh * w) {
			int cw = (int) ((long) sh * w / h);
			crop = new Rect((sw - cw) / 2, 0, (sw - cw) / 2 + cw, sh);
		} else {
			int ch = (int) ((long) sw * h / w);
			crop = new Rect(0, (sh - ch) / 2, sw, (sh - ch) / 2 + ch);
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(src, crop, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}

	/**
	 * Decodes a picked picture, sampled down so its longest side is at most SAFE_SIDE. Null on
	 * failure.
	 */
	public static Bitmap decode(Context context, Uri uri) {
		return decode(context, uri, SAFE_SIDE);
	}

	/**
	 * Decodes the picture behind uri with its longest side at most maxSide. Null on failure.
	 */
	static Bitmap decode(Context context, Uri uri, int maxSide) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, bounds);
			in.close();
			int longest = Math.max(bounds.outWidth, bounds.outHeight);
			if (longest <= 0) {
				return null;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			while (longest / (options.inSampleSize * 2) >= maxSide) {
				options.inSampleSize *= 2;
			}
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null) {
				return null;
			}
			longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (longest <= maxSide) {
				return bitmap;
			}
			float scale = (float) maxSide / longest;
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
					Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
			bitmap.recycle();
			return scaled;
		} catch (Throwable e) {
			return null;
		}
	}
}
