/*
 * Holds the large and normal photo grid layout ids.
 */
package org.cyvirix.lib.picker;

import org.cyvirix.R;

public final class Layouts {
	public static final int photoGridLarge = R.layout.photo_grid_large;
	public static final int photoGrid = R.layout.photo_grid;
}
