/*
 * Holds two fixed drawable resource ids, one per banner image.
 */
package org.cyvirix.lib.ids;

public final class DrawableIds {
	public static final int rateBanner = 2130837877;
	public static final int likeBanner = 2130837878;
}
