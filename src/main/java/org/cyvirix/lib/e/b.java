package org.cyvirix.lib.e;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Reads the picture's Uri from a gallery result.
 */
public final class b {

	/**
	 * The first Uri among the result's extras, or null.
	 */
	public static Uri a(Intent intent) {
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
