package org.cyvirix.lib.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Reads the picture's Uri from a gallery result.
 */
public final class GalleryResult {

	/**
	 * The first Uri among the result's extras, or null.
	 */
	public static Uri findUri(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				if (extras.get(key) instanceof Uri) {
					return (Uri) extras.get(key);
				}
			}
		}
		return null;
	}
}
