/*
 * Forwards a tap on a grid cell to the fragment's ItemListener, passing the GridItem the
 * fragment's adapter holds at the tapped position.
 */
package org.cyvirix.lib.picker;

import android.view.View;
import android.widget.AdapterView;

import org.cyvirix.lib.media.GridItem;

final class ItemClickHandler implements AdapterView.OnItemClickListener
{
	final PhotoGridFragment fragment;

	ItemClickHandler(PhotoGridFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// With no listener set, taps are ignored and the adapter is never read.
		if (fragment.listener != null)
		{
			GridItem item = (GridItem)fragment.adapter.getItem(position);
			fragment.listener.onItemPicked(item);
		}
	}
}
