/*
 * Background picker bar: a horizontal strip of categories from BgResourceList on top, and a
 * ViewPager of grid pages for the chosen category below. The constructor loads background
 * materials through MaterialManager, builds the strip once and opens position 0; each strip click
 * rebuilds the pager for the clicked position. Picks in the grid reach the BgViewCallback through
 * ViewbgBarItemListener. release frees the manager, the strip adapter and the pager adapter.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import db.qxwmj.zpmhq.R;

import org.cyvirix.lib.activity.BaseFragmentActivity;
import org.cyvirix.lib.onlinestore.activity.StoreTypes;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.widget.ResourceListAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.viewpagerindicator.CirclePageIndicator;
import org.cyvirix.viewpagerindicator.PageIndicator;

public class ViewbgBar extends FrameLayout implements AdapterView.OnItemClickListener {
	private WBHorizontalListView listView;
	BgResourceList resourceList;
	ResourceListAdapter listAdapter;

	ViewPager viewPager;
	BgPagerAdapter pagerAdapter;
	PageIndicator pageIndicator;

	View backButton;
	View moreButton;

	boolean tallScreen = false;

	BgViewCallback callback;

	public final void setCallback(final BgViewCallback cb) {
		this.callback = cb;
	}

	public final void release() {
		org.cyvirix.lib.onlinestore.data.manager.MaterialManager.release();

		if (this.listAdapter != null) {
			this.listAdapter.dispose();
		}
		this.listAdapter = null;
		this.resourceList = null;

		if (this.pagerAdapter != null) {
			// The listener is cleared before release, so the old adapter hands it to no further
			// fragments.
			this.pagerAdapter.listener = null;
			this.pagerAdapter.release();
			this.pagerAdapter = null;
		}
	}

	public ViewbgBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_selector_bg, this, true);
		tallScreen = ScreenInfoUtil.screenHeightDp(this.getContext()) >= 800;

		viewPager = (ViewPager) findViewById(R.id.pager);
		pageIndicator = (CirclePageIndicator)findViewById(R.id.indicator);		

		// load runs first; getMaterials and hasNew below query the same BACKGROUND store type.
		org.cyvirix.lib.onlinestore.data.manager.MaterialManager.load(this.getContext(), StoreTypes.BACKGROUND);
		// Building this list also resets the static page-size table that
		// BgResourceList.getPageSize serves.
		resourceList = new BgResourceList(context, org.cyvirix.lib.onlinestore.data.manager.MaterialManager.getMaterials(StoreTypes.BACKGROUND));
				
		this.listView = (WBHorizontalListView) this.findViewById(R.id.horizontalListView1);
		this.listView.setOnItemClickListener(this);

		this.backButton = this.findViewById(R.id.vBack);
		this.backButton.setOnClickListener(new ViewbgBarBackClickListener(this));
		// Both the vBack view and the image_back icon take clicks, each with its own listener;
		// vMore and image_more below work the same way.
		this.findViewById(R.id.image_back).setOnClickListener(new ViewbgBarImageBackClickListener(this));

		this.moreButton = this.findViewById(R.id.vMore);
		this.moreButton.setOnClickListener(new ViewbgBarMoreClickListener(this));
		this.findViewById(R.id.image_more).setOnClickListener(new ViewbgBarImageMoreClickListener(this));
		
		if(org.cyvirix.lib.onlinestore.data.manager.MaterialManager.hasNew(StoreTypes.BACKGROUND)){
			this.findViewById(R.id.image_new).setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the badge's space in the layout, so the bar does not shift when it
			// appears.
			this.findViewById(R.id.image_new).setVisibility(View.INVISIBLE);
		}

		this.setupGridAdapter(resourceList);
		this.loadPage(0);
	}

	private void loadPage(final int position) {
		// The old adapter loses its listener and has its latest fragment recycled before a new one
		// replaces it, so only one pager adapter is live at a time.
		if (this.pagerAdapter != null) {
			this.pagerAdapter.listener = null;
			this.pagerAdapter.release();
			this.pagerAdapter = null;
		}
		// The context is cast to BaseFragmentActivity, so this view only works inside one and a
		// plain Context throws ClassCastException; the strip position becomes the pager adapter's
		// type.
		this.pagerAdapter = new BgPagerAdapter(((BaseFragmentActivity) this.getContext())
				.getSupportFragmentManager(), (BaseFragmentActivity) this.getContext(), position);
		
		// Set before setAdapter so that fragments the pager creates receive this listener.
		this.pagerAdapter.listener = new ViewbgBarItemListener(this);

		this.viewPager.setAdapter(this.pagerAdapter);

		this.pageIndicator.setViewPager(this.viewPager);
		// The indicator is rebound to the new adapter and moved back to the first page.
		this.pageIndicator.setCurrentItem(0);
		this.pageIndicator.notifyDataSetChanged();
	}

	/**
	 * Copies the source into an array only once; later calls do nothing while listAdapter exists.
	 * Position 0 starts selected, to match the loadPage(0) call in the constructor.
	 */
	private void setupGridAdapter(final org.cyvirix.lib.resource.manager.ResourceManager source) {
		if (this.listAdapter == null) {
			final int count = source.getCount();
			final BaseResource[] resources = new BaseResource[count];
			for (int i = 0; i < count; ++i) {
				resources[i] = source.getRes(i);
			}
			this.listAdapter = new ResourceListAdapter(this.getContext(), resources);
			this.listAdapter.setSelectedPosition(0);
			this.listAdapter.setItemSize(50, 40);
			this.listAdapter.refresh();
			this.listView.setListAdapter(this.listAdapter);
			this.listView.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(final AdapterView adapterView, final View view, final int index,
			final long id) {
		((ResourceListAdapter) this.listView.getListAdapter()).setSelectedPosition(index);
		// The clicked entry is highlighted first, then the pager is replaced and restarts on its
		// first page.
		this.loadPage(index);
	}
}
