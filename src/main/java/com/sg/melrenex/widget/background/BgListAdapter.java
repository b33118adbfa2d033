/*
 * Binds a caller-supplied list of background resources to list cells, drawing each one as an icon
 * image, a colour swatch or a rounded gradient. The constructor stores the list it is given rather
 * than a copy, so later changes to that list show up through getCount and getView. getView
 * inflates a cell or reuses one, clearing the old bitmap, swatch and background before drawing the
 * new resource, and every holder it creates is kept in holders.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;
import android.graphics.Bitmap;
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

public final class BgListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private List holders;
    int iconSize;

    public BgListAdapter(Context context, List resourceList) {
        super();
        // This empty list is replaced by resourceList a few lines down, and resourceList may be
        // null, in which case getCount reports 0.
        this.items = new ArrayList();
        this.holders = new ArrayList();
        this.context = context;
        this.items = resourceList;
        // Cell height in pixels for 50dp; it also caps the side of the icon and the swatch.
        this.iconSize = ScreenInfoUtil.dip2px(this.context, 50f);
    }

    /**
     * Casts without checking, so every element must be a BaseResource; a position outside the list
     * throws IndexOutOfBoundsException.
     */
    public final org.cyvirix.lib.resource.BaseResource getResource(int position) {
        return (org.cyvirix.lib.resource.BaseResource)this.items.get(position);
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
        return this.getResource(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BgListHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_bg_icon_item, parent, false);
            holder = new BgListHolder(this);
            holder.image = (BorderImageView)convertView.findViewById(R.id.img_icon);
            holder.image.setDrawBorder(true);
            holder.container = convertView.findViewById(R.id.FrameLayout1);
            convertView.setTag(holder);
            this.holders.add(holder);
        } else {
            holder = (BgListHolder)convertView.getTag();
            // A reused row still holds the previous item's bitmap, swatch and gradient; free them
            // before binding.
            holder.image.setImageBitmap(null);
            holder.image.setSwatchColor(0);
            holder.image.setBackgroundDrawable(null);
            if((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
        }

        org.cyvirix.lib.resource.BaseResource res = this.getResource(position);
        // Exactly one branch runs for an image, colour or gradient resource; other kinds only get
        // the final invalidate.
        if((res instanceof BgImageResource)) {
            holder.container.getLayoutParams().height = this.iconSize;
            BgImageResource imageRes = (BgImageResource)res;
            if((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
            // Fetched before sizing; it becomes holder.bitmap, so the next reuse of this cell
            // recycles it. It is null when the resource has no icon file name.
            Bitmap bitmap = imageRes.getIconBitmap();
            // Icon side: the screen width less 30dp, in pixels, divided by six, then capped at
            // iconSize less 8dp. For example, 660px gives 110; with iconSize at 100px and 8dp at
            // 16px, the cap lowers it to 84.
            int size = ScreenInfoUtil.dip2px(this.context, ScreenInfoUtil.screenWidthDp(this.context) - 30) / 6;
            if(size > this.iconSize - ScreenInfoUtil.dip2px(this.context, 8f)) {
                size = this.iconSize - ScreenInfoUtil.dip2px(this.context, 8f);
            }

            // The view's existing FrameLayout params are resized in place; fresh ones are made
            // only when it has none.
            FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams)holder.image.getLayoutParams());
            if(layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(size, size);
            } else {
                layoutParams.width = size;
                layoutParams.height = size;
            }

            holder.image.setLayoutParams(layoutParams);
            holder.image.setDrawBorder(true);
            holder.bitmap = bitmap;
            holder.image.setImageBitmap(bitmap);
        } else if((res instanceof org.cyvirix.lib.resource.ColorResource)) {
            holder.container.getLayoutParams().height = this.iconSize;
            org.cyvirix.lib.resource.ColorResource colorRes = (org.cyvirix.lib.resource.ColorResource)res;
            holder.image.setImageBitmap(null);
            holder.image.setSwatchColor(colorRes.getColorValue());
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
            holder.image.invalidate();
            // A swatch cell keeps no bitmap, so any bitmap left in the holder is freed.
            if((holder.bitmap != null) && (!holder.bitmap.isRecycled())) {
                holder.bitmap.recycle();
            }

            holder.bitmap = null;
        } else {
            if((res instanceof GradientResource)) {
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
                // Image and swatch are cleared so that only the gradient background shows.
                holder.image.setImageBitmap(null);
                holder.image.setSwatchColor(0);
                GradientDrawable drawable = gradientRes.getGradientDrawable();
                // Bounds come from the view's current width and height, and the corner radius is
                // 10 pixels.
                drawable.setBounds(0, 0, holder.image.getWidth(), holder.image.getHeight());
                drawable.setCornerRadius(10f);
                // setBackground exists from API 16 on; this check routes level 16 and below to
                // setBackgroundDrawable.
                if(Build.VERSION.SDK_INT > 16) {
                    holder.image.setBackground(drawable);
                } else {
                    holder.image.setBackgroundDrawable(drawable);
                }
            }
        }

        holder.image.invalidate();
        return convertView;
    }
}
