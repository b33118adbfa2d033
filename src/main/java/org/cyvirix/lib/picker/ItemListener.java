/*
 * Callback that receives the GridItem picked from a photo grid.
 */
package org.cyvirix.lib.picker;

import org.cyvirix.lib.media.GridItem;

public interface ItemListener
{
	void onItemPicked(GridItem item);
}
