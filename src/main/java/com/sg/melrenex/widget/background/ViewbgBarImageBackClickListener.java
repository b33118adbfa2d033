/*
 * Click handler that asks the owning ViewbgBar's callback to close, and does nothing when no
 * callback is set.
 */
package com.sg.melrenex.widget.background;

import android.view.View;

final class ViewbgBarImageBackClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    ViewbgBarImageBackClickListener(ViewbgBar owner) {
        bar = owner;
    }

    @Override
    public final void onClick(View view) {
        if (bar.callback != null) {
            bar.callback.onClose();
        }

    }
}
