package org.cyvirix.instatextview.resource;

import android.content.Context;
import android.graphics.Typeface;

/**
 * A font of the label catalogue: a font file in the assets, or a system family when the path is
 * null.
 */
public class FontRes {
	private final String family;
	private final String assetPath;

	public FontRes(String family, String assetPath) {
		this.family = family;
		this.assetPath = assetPath;
	}

	public Typeface getTypeface(Context context) {
		if (assetPath != null) {
			return Typeface.createFromAsset(context.getAssets(), assetPath);
		}
		return Typeface.create(family, Typeface.NORMAL);
	}
}
