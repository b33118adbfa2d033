/*
 * Pager adapter for one sticker group. The page count comes from a lazily built StickerCollection,
 * and each page is a new StickerPageFragment given its position, the group index and whatever
 * listener is set at that moment.
 */
package com.sg.melrenex.widget.sticker;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class StickerPagerAdapter extends FragmentStatePagerAdapter 
{
	protected int groupIndex = 0;
	protected Context context;
	StickerItemListener listener;
	
	StickerCollection collection;
	
	/**
	 * Only the most recently created fragment is kept, so releaseFragment reaches that one alone.
	 */
	StickerPageFragment fragment;
	
	public StickerPagerAdapter(FragmentManager fm,Context context, int groupIndex) {
		super(fm);
		this.context = context;
		this.groupIndex = groupIndex;
	}
	
	public final void releaseFragment()
	{
		if(fragment != null)
		{
			fragment.release();
		}
	}
	@Override
	public int getCount() {
		if(collection == null)
			collection = new StickerCollection(context, groupIndex);
		return collection.getPageCount();
	}

	@Override
	public Fragment getItem(int position) {
		if(collection == null)
			collection = new StickerCollection(context, groupIndex);
		fragment = new StickerPageFragment();
		fragment.setPage(position, groupIndex);
		// listener is read here, so it must be set before pages are created.
		fragment.setListener(listener);
		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		if(collection == null)
			collection = new StickerCollection(context, groupIndex);
		return "";
	}
}
