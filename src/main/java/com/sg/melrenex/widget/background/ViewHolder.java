/*
 * Per-row cache of the views SelectItemAdapter inflates, kept as the row's tag; its bitmap is
 * released and cleared when the row is reused.
 */
package com.sg.melrenex.widget.background;

import android.graphics.Bitmap;
import android.view.View;

import org.cyvirix.lib.view.image.BorderImageView;

public final class ViewHolder {
    final SelectItemAdapter adapter;
    public Bitmap bitmap;
    public BorderImageView icon;
    public View frame;

    public ViewHolder(final SelectItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
