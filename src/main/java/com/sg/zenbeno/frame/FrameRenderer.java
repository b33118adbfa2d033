package com.sg.zenbeno.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.cyvirix.lib.bitmap.BitmapUtil;

/**
 * Draws a FrameSet at a size: the corners at the corners, the edges stretched between them, the
 * middle left clear. The sides are as wide in pixels as the set's sizes.
 */
public final class FrameRenderer {

	public static FrameResult render(Context context, int width, int height, FrameSet set) {
		FrameResult result = new FrameResult();
		result.left = set.leftSize;
		result.top = set.topSize;
		result.right = set.rightSize;
		result.bottom = set.bottomSize;
		result.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result.bitmap);
		int l = set.leftSize, t = set.topSize, r = width - set.rightSize, b = height - set.bottomSize;
		piece(context, canvas, set.leftTopImage, new Rect(0, 0, l, t));
		piece(context, canvas, set.topImage, new Rect(l, 0, r, t));
		piece(context, canvas, set.rightTopImage, new Rect(r, 0, width, t));
		piece(context, canvas, set.leftImage, new Rect(0, t, l, b));
		piece(context, canvas, set.rightImage, new Rect(r, t, width, b));
		piece(context, canvas, set.leftBottomImage, new Rect(0, b, l, height));
		piece(context, canvas, set.bottomImage, new Rect(l, b, r, height));
		piece(context, canvas, set.rightBottomImage, new Rect(r, b, width, height));
		return result;
	}

	/** Draws the frame at width × height onto the canvas. */
	public static void draw(int width, int height, FrameSet set, Canvas canvas) {
		FrameResult result = render(set.getContext(), width, height, set);
		canvas.drawBitmap(result.bitmap, 0, 0, null);
		result.bitmap.recycle();
	}

	private static void piece(Context context, Canvas canvas, String path, Rect where) {
		if (where.isEmpty()) {
			return;
		}
		Bitmap bitmap = BitmapUtil.loadAssetBitmap(context, path);
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, where, new Paint(Paint.FILTER_BITMAP_FLAG));
			bitmap.recycle();
		}
	}
}
