/*
 * Shows one grid page of stickers: setPage and setListener store values on the fragment,
 * onCreateView builds a StickerGridAdapter that loads that page and group, and a grid click hands
 * the adapter's item at that position to the listener. release clears the adapter and is also run
 * from onDestroy.
 */
package com.sg.melrenex.widget.sticker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import db.qxwmj.zpmhq.R;

import org.cyvirix.lib.resource.BaseResource;

/**
 * Shows one page of a sticker group in a five-column grid and forwards taps to the listener.
 */
public final class StickerPageFragment extends Fragment {
	StickerGridAdapter adapter;
	private int page;
	private int group;
	StickerItemListener listener;

	/**
	 * Call this before the view is created; onCreateView reads both values only once.
	 */
	public void setPage(int page, int group) {
		this.page = page;
		this.group = group;
	}

	public void setListener(StickerItemListener listener) {
		this.listener = listener;
	}

	public void release() {
		// The adapter is null until onCreateView runs, so release before that does nothing.
		if (adapter != null) {
			adapter.clear();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sticker_grid_fragment, container, false);
		GridView gridView = (GridView) view.findViewById(R.id.gridView);
		adapter = new StickerGridAdapter();
		adapter.attachContext(getActivity());
		adapter.loadPage(page, group);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				// The listener is read at click time, so it may be set or replaced after the view
				// exists; with none set, taps are ignored.
				if (listener != null) {
					listener.onSelected((BaseResource) adapter.getItem(position));
				}
			}
		});
		gridView.setAdapter(adapter);
		gridView.setNumColumns(5);
		return view;
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}
}
