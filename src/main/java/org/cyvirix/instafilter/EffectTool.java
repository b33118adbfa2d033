/*
 * Copies the source to a mutable ARGB_8888 bitmap, then either hands the copy to FastBlurFilter or
 * draws a darkening radial gradient onto it; any type other than BLUR gets the gradient.
 */
package org.cyvirix.instafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;

/**
 * Applies an effect on the CPU.
 */
public final class EffectTool {

	/** A new bitmap with the effect applied. */
	public static Bitmap applyEffect(Context context, Bitmap source, EffectType type) {
		Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
		int w = result.getWidth(), h = result.getHeight();
		if (type == EffectType.BLUR) {
			// The radius is the longer side over 100, at least 1: 1200 × 800 gives 12, and 50 × 50
			// gives 1.
			return FastBlurFilter.blur(result, Math.max(1, Math.max(w, h) / 100), true);
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The gradient is centred and reaches half the diagonal, so it is clear to 60% of that
		// radius, then darkens to black at alpha 160 at the corners.
		paint.setShader(new RadialGradient(w / 2f, h / 2f, (float) Math.hypot(w, h) / 2,
				new int[] {Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(160, 0, 0, 0)}, new float[] {0, 0.6f, 1},
				Shader.TileMode.CLAMP));
		new Canvas(result).drawRect(0, 0, w, h, paint);
		return result;
	}
}
