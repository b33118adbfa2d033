package org.cyvirix.instatextview.textview;

import android.content.Context;

import org.cyvirix.instatextview.resource.manager.FontManager;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Typeface;

/**
 * Gets the text library ready for a screen.
 */
public final class TextLibrary {

	/** Gives the label editor the catalogue's fonts when none were handed to it. */
	public static void prepare(Context context) {
		if (InstaTextView.typefaceList.isEmpty()) {
			FontManager fonts = new FontManager();
			List<Typeface> list = new ArrayList<Typeface>();
			for (int i = 0; i < fonts.getCount(); i++) {
				list.add(fonts.getFont(i).getTypeface(context));
			}
			InstaTextView.setTypefaceList(list);
		}
	}
}
