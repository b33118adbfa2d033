package org.cyvirix.lib.filter.listener;

import android.graphics.Bitmap;

/**
 * Receives the filtered picture.
 */
public interface OnPostFilteredListener {
	void postFiltered(Bitmap filtered);
}
