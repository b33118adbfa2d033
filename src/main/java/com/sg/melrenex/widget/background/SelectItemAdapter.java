/*
 * List adapter that shows each gradient resource as a square, rounded swatch inside a row of fixed
 * height. getView inflates a row once, caches its views in a ViewHolder stored as the row tag, and
 * on reuse clears the old image and bitmap before drawing the new item. The icon size comes from
 * the screen width and the row height, and the swatch is a copy of the resource's drawable with
 * rounded corners, set as the icon background.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import db.app.editor.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

public final class SelectItemAdapter extends BaseAdapter {
    /**
     * Replaced by the list given to the constructor; every item must be a GradientResource,
     * because getView casts to it.
     */
    private List items = new ArrayList();
    /**
     * Collects each ViewHolder created in getView, one per inflated row.
     */
    private List holders = new ArrayList();
    private Context context;
    /**
     * Row height in pixels, computed once from 50 dp and applied to every row's frame.
     */
    int itemHeight;

    public SelectItemAdapter(Context context, List res) {
        this.context = context;
        // Keeps the caller's list itself, so later changes to that list change what the adapter
        // shows.
        this.items = res;
        itemHeight = ScreenInfoUtil.dip2px(context, 50.0f);
    }

    public final BaseResource getResourceAt(int position) {
        return (BaseResource) this.items.get(position);
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return this.getResourceAt(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The position is also used as the id.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder is attached as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_widget_selectitem, parent, false);
            holder = new ViewHolder(this);
            holder.icon = (BorderImageView) convertView.findViewById(R.id.img_icon);
            holder.icon.setupBorder();
            holder.icon.setupImage();
            holder.frame = convertView.findViewById(R.id.FrameLayout1);
            convertView.setTag(holder);
            this.holders.add(holder);
        } else {
            // Reused row: the tag set at inflation gives back its holder, and its old image and
            // bitmap are released before the new item is drawn.
            holder = (ViewHolder) convertView.getTag();
            holder.icon.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
        final BaseResource resource = this.getResourceAt(position);
        // Every row frame is forced to itemHeight, whatever the layout file sets.
        holder.frame.getLayoutParams().height = this.itemHeight;
        GradientResource item = (GradientResource) resource;
        if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
            holder.bitmap.recycle();
        }
        // Icon size: a sixth of the usable screen width, capped to fit inside the item.
        int width = ScreenInfoUtil.dip2px(this.context, ScreenInfoUtil.screenWidthDp(this.context) - 30) / 6;
        // Example: if the width term gives 660 px, itemHeight is 100 px and 8 dp is 16 px, then
        // 660 / 6 = 110 exceeds 84, so the icon becomes 84 px square.
        if (width > this.itemHeight - ScreenInfoUtil.dip2px(this.context, 8.0f)) {
            width = this.itemHeight - ScreenInfoUtil.dip2px(this.context, 8.0f);
        }
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) holder.icon.getLayoutParams();
        // A view with no layout params gets new square params; otherwise the existing params are
        // resized in place.
        if (params == null) {
            params = new android.widget.FrameLayout.LayoutParams(width, width);
        } else {
            params.width = width;
            params.height = width;
        }
        holder.icon.setLayoutParams(params);
        holder.icon.setImageBitmap(null);
        Drawable background = item.getDrawable();
        // The bounds use the icon's current size, which is 0 by 0 until the icon has been laid
        // out.
        background.setBounds(0, 0, holder.icon.getWidth(), holder.icon.getHeight());
        // newDrawable returns a separate drawable built from the same constant state; the cast
        // requires getDrawable to return a GradientDrawable.
        GradientDrawable rounded = (GradientDrawable) background.getConstantState().newDrawable();
        if (background instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // The radius is in pixels, so the rounding does not scale with screen density.
        rounded.setCornerRadius(20.0f);
        // setBackground is used from API 17 up, and the older setBackgroundDrawable below that.
        if (android.os.Build.VERSION.SDK_INT > 16) {
            holder.icon.setBackground(rounded);
        } else {
            holder.icon.setBackgroundDrawable(rounded);
        }
        holder.icon.invalidate();
        return convertView;
    }
}
