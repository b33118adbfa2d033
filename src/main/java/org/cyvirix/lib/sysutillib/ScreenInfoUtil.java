/*
 * Converts between pixels and density-independent pixels using the display metrics of the given
 * context's resources, which are read again on each call.
 */
package org.cyvirix.lib.sysutillib;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels and density-independent pixels.
 */
public final class ScreenInfoUtil {

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int screenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int screenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static int screenWidthDp(Context context) {
		// The cast truncates: 1080 px at density 2.625 is 411.4, which gives 411 dp.
		return (int) (screenWidth(context) / metrics(context).density);
	}

	public static int screenHeightDp(Context context) {
		return (int) (screenHeight(context) / metrics(context).density);
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which is 5
		// px.
		return (int) (dp * metrics(context).density + 0.5f);
	}
}
