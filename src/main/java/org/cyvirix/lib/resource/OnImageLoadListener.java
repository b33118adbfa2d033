package org.cyvirix.lib.resource;

import android.graphics.Bitmap;

/**
 * Hears the result of ImageResource.loadImageBitmap.
 */
public interface OnImageLoadListener {
	void onStickerLoaded(Bitmap bitmap);

	void onStickerLoadFailed();
}
