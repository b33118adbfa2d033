/*
 * Holds one grid cell's views and the bitmap it shows, which BgGridAdapter recycles when the cell
 * is rebound or torn down.
 */
package com.sg.melrenex.widget.background;

import android.graphics.Bitmap;
import android.view.View;

import org.cyvirix.lib.view.image.BorderImageView;

public final class BgGridHolder {
    public BorderImageView image;
    public Bitmap bitmap;
    public View container;
    final BgGridAdapter adapter;

    public BgGridHolder(final BgGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
