/*
 * Passes a grid pick on to the bar's BgViewCallback, reading the field anew each time; when no
 * callback is set the pick is dropped.
 */
package com.sg.melrenex.widget.background;

import org.cyvirix.lib.resource.BaseResource;

public final class ViewbgBarItemListener implements OnBgSelectedListener {
    final ViewbgBar bar;

    public ViewbgBarItemListener(final ViewbgBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onSelected(final BaseResource resource) {
        if (this.bar.callback != null) {
            this.bar.callback.onSelect(resource);
        }
    }
}
