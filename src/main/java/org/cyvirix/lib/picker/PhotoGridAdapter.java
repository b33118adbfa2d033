/*
 * Adapter that turns a list of GridItem objects into GridItemView cells for a grid. Every view it
 * hands out is remembered in itemViews, so the owning fragment can later start or release them all
 * together through startItemViews and clearItemViews. Each cell is bound with the size set through
 * setItemSize and, when a grid is attached, tagged per item and linked to that grid. A selection
 * mark is shown only for items whose id is in selectedIds.
 */
package org.cyvirix.lib.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cyvirix.lib.media.GridItem;
import org.cyvirix.lib.view.GridItemView;

public final class PhotoGridAdapter extends BaseAdapter {
	private final Context context;
	private GridView gridView = null;
	private LayoutInflater inflater;

	private AbsListView.LayoutParams itemLayoutParams;
	private int itemWidth = 0;
	private int itemHeight = 0;
	/**
	 * Every cell view returned by getView, stored as both key and value, so a recycled view is
	 * held only once.
	 */
	HashMap itemViews = new HashMap();

	/**
	 * Ids whose cells show the selected mark; getView checks membership with contains.
	 */
	private List selectedIds = new ArrayList();
	/**
	 * The shown GridItem list; getCount treats null as empty, but getItem and getView need it set.
	 */
	List items;

	public PhotoGridAdapter(Context context)
	{
		super();

		this.context = context;
		inflater = LayoutInflater.from(context);
		itemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public final void clearItemViews()
	{
		// the shared resources are released only once, after the first view
		boolean sharedDone = false;
		Iterator iterator = itemViews.keySet().iterator();
		while (iterator.hasNext()) {
			GridItemView itemView = (GridItemView)iterator.next();
			itemView.release();
			if (!sharedDone)
			{
				sharedDone = true;
				GridItemView.releaseShared();
			}
		}
	}

	public final int getCount()
	{
		if (items == null) {
			return 0;
		}
		return items.size();
	}

	public final Object getItem(int position)
	{
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final int getViewTypeCount()
	{
		return 2;
	}

	public final int getItemViewType(int position)
	{
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		GridItem item = (GridItem)items.get(position);
		View view;
		// A recycled convertView is cast to GridItemView, since every view this adapter creates is
		// one.
		if (convertView == null)
			view = new GridItemView(context);

		else {
			view = convertView;
		}

		GridItemView itemView = (GridItemView)view;
		// Register the cell once so the bulk start and release calls reach it.
		if (itemViews.get(itemView) == null) {
			itemViews.put(itemView, itemView);
		}

		if (gridView != null)
		{
			// The tag joins a fixed prefix with the item id, e.g. id 42 gives GridViewImageView42,
			// so each image view carries a tag unique to its item.
			itemView.findViewById(ViewIds.itemImage).setTag("GridViewImageView" + item.getId());
			itemView.setGridView(gridView);
		}

		// Binding runs on every call, so a recycled cell shows the current item at the current
		// size.
		itemView.bind(item, itemWidth, itemHeight);

		// INVISIBLE, so a hidden mark still keeps its space.
		if (selectedIds.contains(item.getId()))
		{
			itemView.findViewById(ViewIds.selectedMark).setVisibility(View.VISIBLE);
		}
		else {
			itemView.findViewById(ViewIds.selectedMark).setVisibility(View.INVISIBLE);
		}

		return view;
	}

	public final boolean hasStableIds()
	{
		return true;
	}

	/**
	 * New sizes apply to cells bound afterwards; existing cells keep theirs until getView rebinds
	 * them.
	 */
	public final void setItemSize(int width, int height)
	{
		itemWidth = width;
		itemHeight = height;
	}

	public final void setGridView(GridView grid)
	{
		gridView = grid;
	}

	/**
	 * Only swaps the list reference and sends no change notification, so the grid sees the new
	 * list when it next asks for views.
	 */
	public final void setItems(List newitems)
	{
		items = newitems;
	}

	public final void startItemViews()
	{
		// the shared start is triggered only once, after the first view
		boolean sharedDone = false;
		Iterator iterator = itemViews.keySet().iterator();
		while (iterator.hasNext()) {
			GridItemView itemView = (GridItemView)iterator.next();
			itemView.start();
			if (!sharedDone)
			{
				sharedDone = true;
				GridItemView.startShared();
			}
		}
	}
}
