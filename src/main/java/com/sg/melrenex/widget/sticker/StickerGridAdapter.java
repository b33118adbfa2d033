/*
 * Grid adapter that shows one page of a sticker group's icons. loadPage appends up to ten
 * resources from a StickerListSource, and getView decodes each icon into a holder that owns the
 * bitmap. Every inflated holder is kept in holders so that clear can detach and recycle all the
 * bitmaps at once. attachContext must run before loadPage or getView, since both use the stored
 * context.
 */
package com.sg.melrenex.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import db.qxwmj.zpmhq.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

public final class StickerGridAdapter extends BaseAdapter
{
	StickerCollection collection;
	private List items = new ArrayList();
	private int pageSize = 10;
	private List holders = new ArrayList();
	/**
	 * Cell height in pixels: 65 dp, converted by attachContext.
	 */
	int itemSize;
	private Context context;
	
	/**
	 * Drops the item list entirely, so getCount reports 0 afterwards. Each holder's bitmap is
	 * detached from its view before it is recycled.
	 */
	public final void clear()
	{
		if(items != null)
		{
			items.clear();
			items = null;
		}
		for(int k = 0; k < holders.size(); k++ ){
			StickerViewHolder viewHolder = (StickerViewHolder)holders.get(k);
			viewHolder.iconView.setImageBitmap(null);
			
			if(viewHolder.bitmap != null && !viewHolder.bitmap.isRecycled())
			{
				viewHolder.bitmap.recycle();
			}
			viewHolder.bitmap = null;
		}
		holders.clear();
	}
	
	/**
	 * Appends without clearing. Page 1 reads indices 10 to 19, so a 13-sticker group adds only 10,
	 * 11 and 12. When the collection returns no source, nothing is added.
	 */
	public final void loadPage(int page, int groupIndex)
	{
		if(collection == null)
		{
			collection = new StickerCollection(context);
		}
		StickerListSource list = collection.getStickerSource(groupIndex);
		if(list != null)
		{
			pageSize = 10;
			for(int index = pageSize * page; index < pageSize + pageSize * page; index ++)
			{
				if(index < list.getCount())
				{
					org.cyvirix.lib.resource.BaseResource res = list.getRes(index);
					items.add(res);
				}
			}
		}
	}
	
	public final void attachContext(Context mcontext)
	{
		this.context = mcontext;
		itemSize = ScreenInfoUtil.dip2px(mcontext, 65);
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StickerViewHolder holder;
		// A new cell is registered in holders. A reused cell has its previous bitmap detached and
		// recycled before the new icon is set.
		if(convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.view_collage_icon_item, parent, false);
			holder = new StickerViewHolder(this);
			holder.iconView = (BorderImageView)convertView.findViewById(R.id.img_icon);
			holder.container = convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(holder);
			holders.add(holder);
		}
		else
		{
			holder = (StickerViewHolder)convertView.getTag();
			holder.iconView.setImageBitmap(null);
			if(holder.bitmap != null && !holder.bitmap.isRecycled())
			{
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
		}
		
		org.cyvirix.lib.resource.BaseResource res = (org.cyvirix.lib.resource.BaseResource)items.get(position);
		// Other resource types leave the icon empty and the cell height unchanged.
		if(res instanceof StickerBitmapResource)
		{
			View const_stk_item_view = holder.container;
			ViewGroup.LayoutParams para = const_stk_item_view.getLayoutParams();
			para.height = itemSize;
			
			StickerBitmapResource fres = (StickerBitmapResource)res;
			
			if(holder.bitmap != null && !holder.bitmap.isRecycled())
			{
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
			// For CACHE entries getIconBitmap() decodes a new bitmap on each call. The holder keeps it so
			// reuse or clear can recycle it.
			holder.bitmap = fres.getIconBitmap();
			
			BorderImageView imagevew = holder.iconView;
			imagevew.setImageBitmap(holder.bitmap);
		}
		holder.iconView.invalidate();
		return convertView;
	}
}
