/*
 * Adds nothing to ListLabelView; both constructors pass the context and attributes straight to the
 * superclass.
 */
package com.sg.melrenex.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.cyvirix.instatextview.labelview.ListLabelView;

public class ISListLabelView extends ListLabelView {

	public ISListLabelView(Context context) {
		super(context);
	}
	
	public ISListLabelView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
}
