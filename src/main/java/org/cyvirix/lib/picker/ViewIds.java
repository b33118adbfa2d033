/*
 * Copies the picker's view ids from the app's R class into constants; GridItemView tags its
 * thumbnail image and selection mark with them.
 */
package org.cyvirix.lib.picker;

import org.cyvirix.R;

public final class ViewIds {
	public static final int toggleButton = R.id.toggleButton;
	public static final int fragmentContainer = R.id.fragmentContainer;
	public static final int gridView = R.id.gridView;
	public static final int itemImage = R.id.itemImage;
	public static final int selectedMark = R.id.selectedMark;
}
