package com.sg.melrenex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Item clicks are accepted and ignored. The only constructor needs an AttributeSet, as used by XML
 * inflation.
 */
public class FilterViewScrollSelectorBase extends FrameLayout implements
		AdapterView.OnItemClickListener {

	public FilterViewScrollSelectorBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

	}

}
