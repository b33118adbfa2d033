/*
 * Lays every item of a ListAdapter side by side in a horizontal LinearLayout inside the scroll
 * view, with no view recycling. fill rebuilds the whole row whenever the adapter is set or reports
 * a change through the registered observer. Each item's click is forwarded to the
 * OnItemClickListener with the position it had when it was built.
 */
package org.cyvirix.lib.resource.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views that scrolls sideways. A tap on an item reaches the
 * OnItemClickListener with the item's view and position (the parent argument is null).
 */
public class WBHorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener listener;
	/**
	 * Registered only with the current adapter; every data change rebuilds the whole row.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public WBHorizontalListView(Context context) {
		this(context, null);
	}

	public WBHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	/** Shows the adapter's items; null empties the row. */
	public void setListAdapter(ListAdapter newAdapter) {
		// The old adapter is released first so its later changes no longer rebuild this row.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	public ListAdapter getListAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}

	private void fill() {
		row.removeAllViews();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			// No convertView is passed, so every fill asks the adapter for brand-new views.
			final View item = adapter.getView(i, null, row);
			item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						// The item id is read when the tap happens, from whatever adapter is set
						// at that moment.
						listener.onItemClick(null, item, position, adapter.getItemId(position));
					}
				}
			});
			row.addView(item);
		}
	}
}
