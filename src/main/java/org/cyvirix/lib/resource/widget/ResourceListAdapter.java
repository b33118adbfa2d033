/*
 * Adapts an array of resources for list widgets by building a new framed icon view for every
 * getView call, never reusing convertView. Icons are read lazily and kept in an array that runs
 * parallel to the resources, so each icon is decoded at most once until dispose recycles them all.
 * Setters that change the selection call notifyDataSetChanged; the other setters take effect the
 * next time the views are built.
 */
package org.cyvirix.lib.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ImageResource;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

/**
 * Shows each resource's icon, with its label under it when it has one, and marks the selected
 * item. The settings are read when the views are made, so they may come in any order.
 */
public class ResourceListAdapter extends BaseAdapter {
	private final Context context;
	private BaseResource[] resources;
	/**
	 * Same length as resources and indexed by position; a slot stays null until getView first
	 * reads that icon.
	 */
	private Bitmap[] icons;
	private int itemWidth = 60;
	private int itemHeight = 60;
	/**
	 * -1 matches no position, so no item gets the selection background or outline.
	 */
	private int selected = -1;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	private boolean border;
	private boolean selectionBackground;
	private int selectionColor = Color.argb(120, 255, 255, 255);

	public ResourceListAdapter(Context context, BaseResource[] resources) {
		this.context = context;
		this.resources = resources;
		this.icons = new Bitmap[resources.length];
	}

	/** Item size in dp. */
	public void setItemSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
	}

	public void setSelectedPosition(int position) {
		selected = position;
		notifyDataSetChanged();
	}

	public void setScaleType(ImageView.ScaleType type) {
		scaleType = type;
	}

	/** Outlines every icon; otherwise only the selected one is outlined. */
	public void useBorder() {
		border = true;
	}

	/** Marks the selected item with the selection colour behind it. */
	public void useSelectionBackground() {
		selectionBackground = true;
	}

	public void setSelectionColor(int color) {
		selectionColor = color;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	/** Recycles the icons; the adapter shows nothing afterwards. */
	public void dispose() {
		for (Bitmap icon : icons) {
			if (icon != null && !icon.isRecycled()) {
				icon.recycle();
			}
		}
		// Swapped for empty arrays so getCount returns 0 and no later getView can hand out a
		// recycled bitmap.
		icons = new Bitmap[0];
		resources = new BaseResource[0];
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return resources.length;
	}

	@Override
	public Object getItem(int position) {
		return resources[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new frame is built on every call, so the current size, scale type and selection
		// settings always apply.
		FrameLayout item = new FrameLayout(context);
		// Sizes are given in dp; at density 2 the default 60 × 60 becomes 120 × 120 px.
		item.setLayoutParams(new ViewGroup.LayoutParams(ScreenInfoUtil.dip2px(context, itemWidth),
				ScreenInfoUtil.dip2px(context, itemHeight)));
		int pad = ScreenInfoUtil.dip2px(context, 3);
		item.setPadding(pad, pad, pad, pad);
		if (position == selected && selectionBackground) {
			item.setBackgroundColor(selectionColor);
		}
		BorderImageView icon = new BorderImageView(context);
		icon.setScaleType(scaleType);
		// The selected item is marked by either the background or the outline, never both;
		// useBorder outlines every item whatever is selected.
		icon.setDrawBorder(border || (position == selected && !selectionBackground));
		BaseResource res = resources[position];
		if (res instanceof ImageResource) {
			// A null result is not cached, so a failed icon is read again on the next getView for
			// that position.
			if (icons[position] == null) {
				icons[position] = ((ImageResource) res).getIconBitmap();
			}
			icon.setImageBitmap(icons[position]);
		}
		item.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Only an ImageResource can carry a label; the label is laid over the bottom of the icon
		// rather than below it.
		String text = res instanceof ImageResource ? ((ImageResource) res).getShowText() : null;
		if (text != null) {
			TextView label = new TextView(context);
			label.setText(text);
			label.setTextSize(10);
			label.setTextColor(Color.WHITE);
			label.setShadowLayer(2, 0, 0, Color.BLACK);
			label.setGravity(Gravity.CENTER);
			item.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
		return item;
	}
}
