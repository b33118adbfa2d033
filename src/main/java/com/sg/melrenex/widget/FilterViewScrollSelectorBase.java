/*
 * A FrameLayout base for horizontal resource pickers that holds a list view, its adapter and an
 * item listener. Its constructor builds nothing, so listView and adapter stay null until a
 * subclass sets them. loadResources and onItemClick are empty hooks for subclasses to fill in.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.cyvirix.lib.resource.manager.ResourceManager;
import org.cyvirix.lib.resource.view.ResourceItemListener;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class FilterViewScrollSelectorBase extends FrameLayout implements
		AdapterView.OnItemClickListener {
	/** The list, its adapter, and who hears the chosen item. */
	protected WBHorizontalListView listView;
	protected ResourceListAdapter adapter;
	protected ResourceItemListener itemListener;

	public FilterViewScrollSelectorBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Lists the resources; subclasses build the list. */
	public void loadResources(ResourceManager resources) {
	}

	/**
	 * Stored only; this base class never calls the listener.
	 */
	public void setItemListener(ResourceItemListener listener) {
		itemListener = listener;
	}

	/**
	 * Does nothing here, so clicks have no effect unless a subclass overrides this method.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

	}

}
