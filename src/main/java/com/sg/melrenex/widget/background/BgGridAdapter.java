/*
 * Feeds background choices into a grid, one cell per image, colour or gradient resource.
 * setContext must run first, because it sets the context and icon size that loadPage and getView
 * use. loadPage appends one ten-item slice of the loader's list to items. getView then inflates a
 * cell or reuses one, frees any bitmap the reused cell held, and draws the cell by resource kind.
 * Every holder created is kept in holders, so recycle can free all their bitmaps when the grid is
 * torn down.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import db.qxwmj.zpmhq.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

public final class BgGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Resources shown, in grid order. loadPage only appends to this list, and recycle sets it to
     * null, after which getCount reports 0.
     */
    private List items;
    private int pageSize;
    /**
     * Every holder that getView creates, kept here so recycle can free each one's bitmap.
     */
    private List holders;
    /**
     * Created on the first loadPage call, from the context that setContext stored.
     */
    BgResourceLoader loader;
    /**
     * Cell height in pixels, 60dp converted by setContext; getView also uses it to cap the swatch
     * size.
     */
    int iconSize;

    public BgGridAdapter() {
        super();
        this.items = new ArrayList();
        this.pageSize = 10;
        this.holders = new ArrayList();
    }

    /**
     * Drops all items, then for each holder detaches the bitmap from its view before recycling it,
     * so the view is not left drawing a recycled bitmap.
     */
    public final void recycle() {
        int index;
        if(this.items != null) {
            this.items.clear();
            this.items = null;
        }

        index = 0;
        while(index < this.holders.size()) {
            BgGridHolder holder = (BgGridHolder)this.holders.get(index);
            holder.image.setImageBitmap(null);
            if((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
            ++index;
        }

        this.holders.clear();
    }

    /**
     * Appends items with indices from pageSize*page up to, but not including, pageSize*(page+1),
     * stopping early at the end of the list. With page 2 and 25 items, indices 20 to 24 are added;
     * with page 3, nothing is added. A null item list leaves items unchanged.
     */
    public final void loadPage(int page, int group) {
        if(this.loader == null) {
            this.loader = new BgResourceLoader(this.context);
        }

        BgItemList itemList = this.loader.getPage(group);
        if(itemList != null) {
            this.pageSize = 10;
            int index = this.pageSize * page;
            while((index < this.pageSize + this.pageSize * page) && (index < itemList.getCount())) {
                this.items.add(itemList.getRes(index));
                ++index;
            }
        }
    }

    public final void setContext(Context context) {
        this.context = context;
        this.iconSize = ScreenInfoUtil.dip2px(this.context, 60f);
    }

    @Override
    public final int getCount() {
        int count;
        if(this.items == null) {
            count = 0;
        } else {
            count = this.items.size();
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BgGridHolder holder;
        // A new cell gets its holder set as the tag and recorded in holders. A reused cell returns
        // its tag holder, and the old bitmap is unbound and recycled before the new item is drawn.
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_bg_icon_item, parent, false);
            holder = new BgGridHolder(this);
            holder.image = (BorderImageView)convertView.findViewById(R.id.img_icon);
            holder.image.setDrawBorder(true);
            holder.container = convertView.findViewById(R.id.FrameLayout1);
            convertView.setTag(holder);
            this.holders.add(holder);
        } else {
            holder = (BgGridHolder)convertView.getTag();
            holder.image.setImageBitmap(null);
            if((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
        }

        // Resources of any kind other than image, colour or gradient skip every branch below and
        // only get the final invalidate.
        org.cyvirix.lib.resource.BaseResource res = (org.cyvirix.lib.resource.BaseResource)this.items.get(position);
        if((res instanceof BgImageResource)) {
            holder.container.getLayoutParams().height = this.iconSize;
            BgImageResource imageRes = (BgImageResource)res;
            if((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
            // The new icon becomes the holder's bitmap, so the next rebind or recycle frees it; it
            // is null when the resource has no icon file name.
            holder.bitmap = imageRes.getIconBitmap();
            holder.image.setImageBitmap(holder.bitmap);
        } else if((res instanceof org.cyvirix.lib.resource.ColorResource)) {
            holder.container.getLayoutParams().height = this.iconSize;
            org.cyvirix.lib.resource.ColorResource colorRes = (org.cyvirix.lib.resource.ColorResource)res;
            holder.image.setImageBitmap(null);
            holder.image.setSwatchColor(colorRes.getColorValue());
            // Swatch side: the screen width less 30dp, converted to pixels, divided by six, then
            // capped at iconSize less 8dp so it fits the cell. For example, 660px / 6 = 110; with
            // iconSize at 120px and 8dp at 16px, the cap brings it down to 104.
            int size = ScreenInfoUtil.dip2px(this.context, ScreenInfoUtil.screenWidthDp(this.context) - 30) / 6;
            if(size > this.iconSize - ScreenInfoUtil.dip2px(this.context, 8f)) {
                size = this.iconSize - ScreenInfoUtil.dip2px(this.context, 8f);
            }

            // The view's existing FrameLayout params are resized in place; new ones are made only
            // when the view has none.
            FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams)holder.image.getLayoutParams());
            if(layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(size, size);
            } else {
                layoutParams.width = size;
                layoutParams.height = size;
            }

            holder.image.setLayoutParams(layoutParams);
            holder.image.setDrawBorder(true);
            holder.image.invalidate();
            // A colour cell shows no bitmap, so any bitmap the holder still has is freed.
            if((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
        }
        else if((res instanceof GradientResource)) {
            holder.container.getLayoutParams().height = this.iconSize;
            GradientResource gradientRes = (GradientResource)res;
            if((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
                holder.bitmap.recycle();
            }

            int size = ScreenInfoUtil.dip2px(this.context, ScreenInfoUtil.screenWidthDp(this.context) - 30) / 6;
            if(size > this.iconSize - ScreenInfoUtil.dip2px(this.context, 8f)) {
                size = this.iconSize - ScreenInfoUtil.dip2px(this.context, 8f);
            }

            FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams)holder.image.getLayoutParams());
            if(layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(size, size);
            } else {
                layoutParams.width = size;
                layoutParams.height = size;
            }

            holder.image.setLayoutParams(layoutParams);
            holder.image.setDrawBorder(true);
            holder.image.setImageBitmap(null);
            // Bounds come from the view's current width and height, and the corner radius is 10
            // pixels.
            GradientDrawable drawable = gradientRes.getGradientDrawable();
            drawable.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
            drawable.setCornerRadius(10f);
            // setBackground exists from API 16 on; this check sends level 16 and below to the
            // older setBackgroundDrawable call.
            if(Build.VERSION.SDK_INT > 16) {
                holder.image.setBackground(drawable);
            } else {
                holder.image.setBackgroundDrawable(drawable);
            }
        }

        holder.image.invalidate();
        return convertView;
    }
}
