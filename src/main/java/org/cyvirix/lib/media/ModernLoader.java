package org.cyvirix.lib.media;

import android.support.v4.app.FragmentActivity;

/**
 * The loader shared by a picker screen: bound to it before use, released after a result.
 */
public class ModernLoader {
	private static ModernLoader instance;
	private final LegacyLoader loader;

	private ModernLoader(FragmentActivity activity, LoadOptions options) {
		loader = new LegacyLoader(activity, options);
	}

	public static void bind(FragmentActivity activity, LoadOptions options) {
		instance = new ModernLoader(activity, options);
	}

	/** The bound loader; null before bind or after release. */
	public static ModernLoader getInstance() {
		return instance;
	}

	public static void release() {
		instance = null;
	}

	public void setListener(LoadListener listener) {
		loader.setListener(listener);
	}

	public void load() {
		loader.load();
	}
}
