package org.cyvirix.lib.sticker.core;

import android.graphics.Bitmap;

/**
 * A picture placed on a StickerCanvasView.
 */
public class Sticker {
	/** Width of the view the sticker was made for. */
	protected final int viewWidth;
	private Bitmap bitmap;

	public Sticker(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getWidth() {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap == null ? 0 : bitmap.getHeight();
	}
}
