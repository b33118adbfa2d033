package org.cyvirix.instatextview.resource.manager;

import org.cyvirix.instatextview.resource.FontRes;

/**
 * The fonts offered for labels, in the order the label editor lists them.
 */
public class FontManager {
	private final FontRes[] fonts = {
			new FontRes("sans-serif", null),
			new FontRes("serif", null),
			new FontRes("monospace", null),
			new FontRes(null, "nfonts/corbel.ttf")};

	public int getCount() {
		return fonts.length;
	}

	public FontRes getFont(int index) {
		return fonts[index];
	}
}
