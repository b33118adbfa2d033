/*
 * Sticker picker bar: a horizontal list of sticker groups above a pager of the selected group's
 * sticker pages. The constructor loads stickers through MaterialManager, builds StickerGroupSource
 * from them, then fills the group list and opens group 0. Tapping a group selects it and rebuilds
 * the pager for the tapped position. release disposes the group adapter, the loaded stickers and
 * the current pager's fragment.
 */
package com.sg.melrenex.widget.sticker;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import db.qxwmj.zpmhq.R;

import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.viewpagerindicator.CirclePageIndicator;

public class ViewStickerBar extends FrameLayout implements AdapterView.OnItemClickListener
{
	private WBHorizontalListView groupList;
	ViewPager pager;
	
	org.cyvirix.viewpagerindicator.PageIndicator indicator;
	
	Context context;
	StickerGroupSource groupProvider;
	StickerPagerAdapter pagerAdapter;
	
	org.cyvirix.lib.resource.widget.ResourceListAdapter stickerGroupAdapter;
	
	StickerBarCallback listener;
	
	View backView;
	View moreView;
	
	public ViewStickerBar(Context context, AttributeSet attr) 
	{
		super(context, attr);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		inflater.inflate(R.layout.view_selector_sticker, this, true );
		
        pager = (ViewPager)findViewById(R.id.pager);
        indicator = (CirclePageIndicator)findViewById(R.id.indicator);
        
        this.context = context;
        
        // Must come before StickerGroupSource is built, because its constructor receives
        // getStickers() and also resets the shared page counts.
        org.cyvirix.lib.onlinestore.data.manager.MaterialManager.loadStickers(getContext());
		groupProvider = new StickerGroupSource(context, org.cyvirix.lib.onlinestore.data.manager.MaterialManager.getStickers());
		
        groupList = (WBHorizontalListView)findViewById(R.id.horizontalListView1);
        groupList.setOnItemClickListener(this);
        
        backView = findViewById(R.id.vBack);
        backView.setOnClickListener(new BackClickListener(this));
        
        findViewById(R.id.image_back).setOnClickListener(new ImageBackClickListener(this));
        
		moreView = findViewById(R.id.vMore);
		moreView.setOnClickListener(new MoreClickListener(this));
		
		// The new-badge view keeps its layout visibility unless new stickers exist.
		if(org.cyvirix.lib.onlinestore.data.manager.MaterialManager.hasNewStickers())
		{
			findViewById(R.id.image_new).setVisibility(View.VISIBLE);
		}
		
		loadGroups(groupProvider);
		loadGroupPage(0);
	}
	/**
	 * The old adapter's listener is cleared and its fragment released before the replacement is
	 * built. The view's context must be a BaseFragmentActivity, or the casts throw
	 * ClassCastException.
	 */
	private void loadGroupPage(int index) {
		if(pagerAdapter != null)
		{
			pagerAdapter.listener = null;
			pagerAdapter.releaseFragment();
			pagerAdapter = null;
		}
		
		pagerAdapter = new StickerPagerAdapter(((org.cyvirix.lib.activity.BaseFragmentActivity)getContext()).getSupportFragmentManager(), (org.cyvirix.lib.activity.BaseFragmentActivity)getContext(), index);
		pagerAdapter.listener = new StickerBarPageListener(this);
		
		pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
        // Each group opens on its first page.
        indicator.setCurrentItem(0);
        indicator.notifyDataSetChanged();
	}
	/**
	 * Runs only while no group adapter exists. The resources are copied into an array in provider
	 * order, so list position i is group index i.
	 */
	private void loadGroups(org.cyvirix.lib.resource.manager.ResourceManager groupProvider) {
		if (stickerGroupAdapter == null) 
		{
			org.cyvirix.lib.resource.BaseResource[] reses = new org.cyvirix.lib.resource.BaseResource[groupProvider.getCount()];
			for (int i = 0; i < reses.length; i++) 
			{
				reses[i] = groupProvider.getRes(i);
			}
			stickerGroupAdapter = new org.cyvirix.lib.resource.widget.ResourceListAdapter(getContext(), reses);
			stickerGroupAdapter.setItemSize(50, 40);
			stickerGroupAdapter.refresh();
			stickerGroupAdapter.setSelectedPosition(0);
			groupList.setListAdapter(stickerGroupAdapter);
			groupList.setOnItemClickListener(this);
			
		} 
	}
	
	/**
	 * Leaves both adapters null, so a later loadGroups call would build a new group adapter.
	 */
	public final void release()
	{
		if(stickerGroupAdapter != null)
		{
			stickerGroupAdapter.dispose();
		}
		org.cyvirix.lib.onlinestore.data.manager.MaterialManager.releaseStickers();
		stickerGroupAdapter = null;

		if (pagerAdapter != null) 
		{
			pagerAdapter.listener = null;
			pagerAdapter.releaseFragment();
			pagerAdapter = null;
		}
	}
	public final void setListener(StickerBarCallback ls)
	{
		listener = ls;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		org.cyvirix.lib.resource.widget.ResourceListAdapter adapter = (org.cyvirix.lib.resource.widget.ResourceListAdapter)groupList.getListAdapter();
		adapter.setSelectedPosition(position);
		loadGroupPage(position);
	}
}
