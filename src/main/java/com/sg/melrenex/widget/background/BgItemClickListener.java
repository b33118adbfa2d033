/*
 * Turns a grid click into a selection: it looks up the resource at the clicked position in the
 * fragment's adapter and, if the fragment has a listener, hands that resource to it.
 */
package com.sg.melrenex.widget.background;

import android.view.View;
import android.widget.AdapterView;

final class BgItemClickListener implements AdapterView.OnItemClickListener {
    final BgGridFragment fragment;

    BgItemClickListener(final BgGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        org.cyvirix.lib.resource.BaseResource item = (org.cyvirix.lib.resource.BaseResource)this.fragment.adapter.getItem(position);
        if(this.fragment.listener != null) {
            this.fragment.listener.onSelected(item);
        }
    }
}
