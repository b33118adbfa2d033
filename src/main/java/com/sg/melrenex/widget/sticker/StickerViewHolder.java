package com.sg.melrenex.widget.sticker;

import android.graphics.Bitmap;
import android.view.View;

import org.cyvirix.lib.view.image.BorderImageView;

/**
 * Per-cell view cache. bitmap is the cell's own decoded icon, which the adapter recycles.
 */
public final class StickerViewHolder {
	public BorderImageView iconView;
	public View container;
	public Bitmap bitmap;
	final StickerGridAdapter adapter;

	public StickerViewHolder(StickerGridAdapter adapter) {
		this.adapter = adapter;
	}
}
