package org.cyvirix.lib.filter.cpu.normal;

import android.graphics.Bitmap;

/**
 * Blur on the CPU: three box-blur passes in each direction, close to a Gaussian of the radius.
 */
public final class FastBlurFilter {

	/**
	 * Blurs bitmap with the given radius. A radius under 1 gives the input back. With reuseInput
	 * and a mutable input the input holds the result; otherwise a new bitmap does.
	 */
	public static Bitmap blur(Bitmap bitmap, int radius, boolean reuseInput) {
		if (radius < 1) {
			return bitmap;
		}
		Bitmap result = reuseInput && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = result.getWidth();
		int h = result.getHeight();
		int[] pixels = new int[w * h];
		int[] buffer = new int[w * h];
		result.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pixels, buffer, w, h, radius, 1, w);
			boxBlur(buffer, pixels, h, w, radius, w, 1);
		}
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * Averages each channel over a window of 2 × radius + 1 pixels along one direction, the edge
	 * pixels repeated beyond the border. A line has length pixels, step apart, and lines start
	 * lineStep apart.
	 */
	private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
		int window = radius * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				int c = in[start + clamp(i, length) * step];
				a += c >>> 24;
				r += (c >> 16) & 0xff;
				g += (c >> 8) & 0xff;
				b += c & 0xff;
			}
			for (int i = 0; i < length; i++) {
				out[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
				int add = in[start + clamp(i + radius + 1, length) * step];
				int drop = in[start + clamp(i - radius, length) * step];
				a += (add >>> 24) - (drop >>> 24);
				r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
				b += (add & 0xff) - (drop & 0xff);
			}
		}
	}

	private static int clamp(int i, int length) {
		return i < 0 ? 0 : i >= length ? length - 1 : i;
	}
}
