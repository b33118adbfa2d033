package org.cyvirix.lib.sysutillib;

import android.content.Context;

/**
 * Strings kept in a named preferences file.
 */
public final class PreferencesUtil {

	/**
	 * Returns null when the key was never saved.
	 */
	public static String get(Context context, String prefsName, String key) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void save(Context context, String prefsName, String key, String value) {
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
