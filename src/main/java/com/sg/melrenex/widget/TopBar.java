/*
 * Inflates view_top_bar and attaches a TopBarActionClickListener, built with this bar, to the
 * share button. setListener stores the ActionCallback in a package-private field.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import db.qxwmj.zpmhq.R;

public class TopBar extends LinearLayout {
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopBar(Context context) {
        super(context);
        init();
    }

    private FrameLayout shareButton;
    /**
     * Null until setListener is called.
     */
    ActionCallback listener;

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so ly_share is a child of this bar and findViewById finds it.
        inflater.inflate(R.layout.view_top_bar, this, true);
        shareButton = (FrameLayout) this.findViewById(R.id.ly_share);
        shareButton.setOnClickListener(new TopBarActionClickListener(this));

    }

    public final void setListener(ActionCallback listener) {
        this.listener = listener;
    }
}
