package com.sg.melrenex.widget.background;

import android.view.View;

/**
 * Click listener holding its ViewbgBar; it only reads the bar's callback.
 */
final class ViewbgBarFourthClickListener implements View.OnClickListener {
    final ViewbgBar bar;

    ViewbgBarFourthClickListener(ViewbgBar owner) {
        bar = owner;
    }

    @Override
    public final void onClick(View view) {
        if (bar.callback != null) {
            BgViewCallback cb = bar.callback;
        }

    }
}
