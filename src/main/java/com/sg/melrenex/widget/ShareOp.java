/*
 * Inflates share_op into this LinearLayout and gives each of its three FrameLayout buttons its own
 * click listener class, built with this bar. setListener stores the ShareOpSelectListener in a
 * package-private field.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import db.qxwmj.zpmhq.R;

public class ShareOp extends LinearLayout {
    public ShareOp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareOp(Context context) {
        super(context);
        init();
    }

    private FrameLayout saveButton;
    private FrameLayout instagramButton;
    private FrameLayout moreButton;
    ShareOpSelectListener listener;

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the buttons become children of this bar and findViewById
        // reaches them.
        inflater.inflate(R.layout.share_op, this, true);
        saveButton = (FrameLayout) this.findViewById(R.id.ly_save);
        // The save, Instagram and more buttons map to their own click listeners, sending 1, 2
        // and 3.
        saveButton.setOnClickListener(new ShareOpSaveClickListener(this));

        instagramButton = (FrameLayout) this.findViewById(R.id.ly_instagram);
        instagramButton.setOnClickListener(new ShareOpInstagramClickListener(this));


        moreButton = (FrameLayout) this.findViewById(R.id.ly_more);
        moreButton.setOnClickListener(new ShareOpMoreClickListener(this));
    }

    /**
     * Replaces any earlier listener; null is stored as given.
     */
    public final void setListener(ShareOpSelectListener listener) {
        this.listener = listener;
    }
}
