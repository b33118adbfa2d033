package com.sg.melrenex.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.cyvirix.instatextview.labelview.ListLabelView;
import org.cyvirix.instatextview.textview.InstaTextView;

/**
 * Text view that supplies ISListLabelView as its label list instead of the base ListLabelView.
 */
public class ISInstaTextView extends InstaTextView{
	
	public ISInstaTextView(Context context) {
		super(context);
	}
	
	public ISInstaTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
	/**
	 * Creates a new {@link ListLabelView} and returns it
	 * @return the new list label view just created
	 */
	@Override
	public final ListLabelView createListLabelView(){
		return new ISListLabelView(getContext());
	}

}
