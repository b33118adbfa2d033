/*
 * Horizontal filter picker: the constructor inflates the layout, finds the list, and loads every
 * filter from a FilterResourceSource into a new ResourceListAdapter. A thumbnail given to
 * setThumbnailSource is center-cropped to 130 by 130 and attached to every item on the next load,
 * so refresh must follow it. Tapping an item highlights it and passes its resource to
 * itemListener, and releaseResources drops the source, the list and the adapter.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.sg.melrenex.manager.resource.overlay.FilterResourceSource;

import db.qxwmj.zpmhq.R;

import org.cyvirix.lib.resource.widget.WBHorizontalListView;

/**
 * 滤镜选择
 */
public class ViewSelectorFilter extends FilterViewScrollSelectorBase {
	FilterResourceSource resourceSource;
	/**
	 * Square thumbnail shared by every filter item; it is null until setThumbnailSource runs, so
	 * the constructor's first load gives the items none.
	 */
	private Bitmap thumbnail;

	/**
	 * The layout must be inflated before the list lookup, and listView must be assigned before
	 * loadResources reads it.
	 */
	public ViewSelectorFilter(Context context, AttributeSet attrs) {
		super(context, attrs);
		resourceSource = new FilterResourceSource(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.sel_filter, this, true);
		this.listView = (WBHorizontalListView)findViewById(R.id.horizontalListView2);
		loadResources(resourceSource);
	}

	/**
	 * Scales the shorter side to 130 while keeping the aspect ratio, then crops the centered
	 * square. For example, 200x160 gives scaledSize 26000/160 = 162, so the bitmap becomes
	 * 162x130, with offsetX (162-130)/2 = 16 and offsetY 0. An image with either side at most 130
	 * is returned as it is, and a failure returns null.
	 */
	private static Bitmap centerCropThumbnail(Bitmap bitmap) {
		if (bitmap == null)
			return null;

		Bitmap resultImage = bitmap;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		if (width <= 130 || height <= 130)
			return resultImage;

		int scaledSize = Math.max(width, height) * 130 / Math.min(width, height);

		Bitmap scaledBitmap;
		try
		{
			scaledBitmap = Bitmap.createScaledBitmap(bitmap, width > height ? scaledSize : 130,
					width > height ? 130 : scaledSize, true);
		}
		catch (Exception e)
		{
			return null;
		}

		int diff;

		// Offset is where to start cropping
		diff = (scaledBitmap.getWidth() - 130) / 2;
		int offsetX = diff;
		diff = (scaledBitmap.getHeight() - 130) / 2;
		int offsetY = diff;

		try
		{
			resultImage = Bitmap.createBitmap(scaledBitmap, offsetX, offsetY,
					130, 130);

			// createBitmap can return its input when the crop covers the whole of it, so the
			// scaled copy is recycled only when a new bitmap was made.
			if (resultImage != scaledBitmap)
				scaledBitmap.recycle();
		}
		catch (Exception e)
		{
			return null;
		}

		return resultImage;
	}

	public final void refresh()
	{
		loadResources(resourceSource);
	}

	public final void setThumbnailSource(Bitmap source)
	{
		// Only stores the cropped copy; the items get it on the next loadResources, as through
		// refresh.
		thumbnail = centerCropThumbnail(source);
	}

	@Override
	public final void loadResources(org.cyvirix.lib.resource.manager.ResourceManager resources)
	{
		org.cyvirix.instafilter.res.FilterRes[] filterItems = new org.cyvirix.instafilter.res.FilterRes[resources.getCount()];
		for (int i = 0; i < filterItems.length; i++)
		{
			// Each resource from the manager is cast to FilterRes, so every one it returns must be
			// of that type.
			filterItems[i] = (org.cyvirix.instafilter.res.FilterRes)resources.getRes(i);
			filterItems[i].setThumbnail(thumbnail);
		}

		// Each reload builds a new adapter, so the previous one is disposed first.
		if (this.adapter != null)
			this.adapter.dispose();

		this.adapter = new org.cyvirix.lib.resource.widget.ResourceListAdapter(this.getContext(), filterItems);

		this.adapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
		this.adapter.setItemSize(80, 84);
		this.adapter.useBorder();
		this.adapter.useSelectionBackground();
		this.adapter.refresh();
		// Selected items get a half-transparent white background, alpha 120 of 255.
		this.adapter.setSelectionColor(Color.argb(120, 255, 255, 255));
		this.listView.setListAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);

	}

	/**
	 * loadResources dereferences listView, which is cleared here, so refresh must not be called after this.
	 */
	public final void releaseResources() {
		if (resourceSource != null)
			resourceSource = null;
		if (listView != null) {
			listView.setListAdapter(null);
			listView = null;
		}
		if (this.adapter != null) {
			this.adapter.dispose();
		}
		this.adapter = null;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView D, View v, int pos, long id) {
		// Highlights the tapped position, then hands that item's resource to itemListener.
		this.adapter.setSelectedPosition(pos);
		org.cyvirix.lib.resource.BaseResource res = (org.cyvirix.lib.resource.BaseResource)this.adapter.getItem(pos);
		itemListener.onResourceChosen(res);
	}

}
