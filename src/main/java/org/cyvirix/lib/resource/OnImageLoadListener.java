package org.cyvirix.lib.resource;

import android.graphics.Bitmap;

/**
 * Hears the result of ImageResource.loadImageBitmap. a(Bitmap) and a() are the short names the
 * resources call.
 */
public interface OnImageLoadListener {
	void onStickerLoaded(Bitmap bitmap);

	void onStickerLoadFailed();

	default void a(Bitmap bitmap) {
		onStickerLoaded(bitmap);
	}

	default void a() {
		onStickerLoadFailed();
	}
}
