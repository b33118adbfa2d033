/*
 * Click handler for ViewbgBar that, when a callback is set, only reads it into a local variable
 * and invokes nothing on it.
 */
package com.sg.melrenex.widget.background;

import android.view.View;

final class ViewbgBarImageMoreClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    ViewbgBarImageMoreClickListener(ViewbgBar owner) {
        bar = owner;
    }

    @Override
    public final void onClick(View view) {
        if (bar.callback != null) {
            BgViewCallback cb = bar.callback;
        }

    }
}
