/*
 * Holds one list cell's views and the bitmap it shows, which BgListAdapter recycles when the cell
 * is reused for another item.
 */
package com.sg.melrenex.widget.background;

import android.graphics.Bitmap;
import android.view.View;

import org.cyvirix.lib.view.image.BorderImageView;

public final class BgListHolder {
    public BorderImageView image;
    public Bitmap bitmap;
    public View container;
    final BgListAdapter adapter;

    public BgListHolder(final BgListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
