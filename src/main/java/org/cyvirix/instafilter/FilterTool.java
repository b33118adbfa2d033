package org.cyvirix.instafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Applies a colour filter on the CPU.
 */
public final class FilterTool {

	/** A new bitmap with the filter applied; ORIGINAL gives the source itself. */
	public static Bitmap applyFilter(Context context, Bitmap source, FilterType type) {
		if (type.matrix == null) {
			return source;
		}
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(type.matrix)));
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}
}
