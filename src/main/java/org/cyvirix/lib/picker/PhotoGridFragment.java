/*
 * Fragment that shows GridItem objects in a GridView through a PhotoGridAdapter and reports taps
 * to an ItemListener. Callers set it up with useLargeLayout, setContext and setItemListener, then
 * pass items with showItems; if the view does not exist yet, showItems only prepares the adapter
 * and onCreateView later attaches it to the inflated grid. Cell sizes come from the screen size,
 * and adapter views are released through recycleAdapter before a new adapter replaces the old one
 * and when the fragment is destroyed.
 */
package org.cyvirix.lib.picker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class PhotoGridFragment
extends Fragment
implements AdapterView.OnItemClickListener
{
	PhotoGridAdapter adapter;
	private Context context;
	private boolean largeLayout = false;
	ItemListener listener;
	private List items;
	private GridView gridView;

	public final void useLargeLayout()
	{
		largeLayout = true;
	}

	public final void setContext(Context context)
	{
		this.context = context;
	}

	public final void showItems(List newItems)
	{
		// Release the current adapter's cell views before it is dropped, since the new adapter
		// does not track them.
		recycleAdapter();

		items = newItems;

		adapter = new PhotoGridAdapter(context);
		adapter.setGridView(gridView);
		adapter.registerDataSetObserver(new AdapterChangeObserver(this));
		adapter.setItems(newItems);

		// Before onCreateView the grid is null, so the adapter is kept and attached there instead.
		if (gridView != null)
		{
			gridView.setAdapter(adapter);

			int i;
			int j;
			if (largeLayout) {
				// Three columns across the width less 30, e.g. width 1080 and height 1920 give
				// (1080-30)/3 = 350 and a second value of (1920/350+2)*3+3 = (5+2)*3+3 = 24.
				i = (ScreenInfoUtil.screenWidth(context) - 30) / 3;
				j = (ScreenInfoUtil.screenHeight(context) / i + 2) * 3 + 3;
				adapter.setItemSize(i, j);
			} else {
				i = 90;
				// Fixed 90 plus a count of 80-pixel cells across and down, e.g. 1080x1920 gives
				// (13+1)*(24+1) = 350.
				j = (ScreenInfoUtil.screenWidth(context) / 80 + 1) * (ScreenInfoUtil.screenHeight(context) / 80 + 1);
			}

			adapter.setItemSize(i, j);
		}
	}

	public final void setItemListener(ItemListener listener) {
		this.listener = listener;
	}

	public final void recycleAdapter()
	{
		if (adapter != null)
			adapter.clearItemViews();
	}

	/**
	 * Starts every cell view the adapter has handed out; nothing happens without an adapter.
	 */
	public final void startAdapter()
	{
		if (adapter != null)
			adapter.startItemViews();
	}

	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(false);
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		int layout;
		// setContext may not have been called, so fall back to the host activity, which the size
		// calculations below need.
		if (context == null) {
			context = getActivity();
		}

		if (largeLayout)
			layout = Layouts.photoGridLarge;
		else {
			layout = Layouts.photoGrid;
		}

		View view = inflater.inflate(layout, container, false);
		gridView = ((GridView)view.findViewById(ViewIds.gridView));
		gridView.setOnItemClickListener(new ItemClickHandler(this));

		// Keep an adapter made earlier by showItems so items passed before the view existed are
		// still shown.
		if (adapter == null) {
			adapter = new PhotoGridAdapter(getActivity());
			adapter.registerDataSetObserver(new AdapterChangeObserver(this));
		}

		adapter.setGridView(gridView);

		int i;
		int j;
		if (largeLayout) {
			i = (ScreenInfoUtil.screenWidth(context) - 30) / 3;
			j = (ScreenInfoUtil.screenHeight(context) / i + 2) * 3 + 3;
		} else {
			i = 90;
			j = (ScreenInfoUtil.screenWidth(context) / 80 + 1) * (ScreenInfoUtil.screenHeight(context) / 80 + 1);
		}
		adapter.setItemSize(i, j);
		// The adapter is attached after its size is set, so the first cells bind with the computed
		// size.
		gridView.setAdapter(adapter);

		return view;
	}

	public final void onDestroy()
	{
		// Release the cell views before the fragment goes away.
		recycleAdapter();

		super.onDestroy();
	}

	public final void onItemClick(AdapterView parent, View itemView, int position, long id)
	{
	}

	public final void onPause()
	{
		super.onPause();
	}

	public final void onResume() {
		super.onResume();
	}
}
