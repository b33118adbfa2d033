package org.cyvirix.lib.picker;

import org.cyvirix.lib.media.GridItem;

/**
 * Receives the GridItem picked in a PhotoGridFragment.
 */
public abstract interface ItemListener
{
	public abstract void onItemPicked(GridItem item);
}
