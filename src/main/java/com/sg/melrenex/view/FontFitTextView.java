/*
 * A TextView that resizes its text to fit the available box whenever it is measured, changes width
 * or gets new text. fitText binary-searches a pixel size between 2 and maxTextSize on a private
 * Paint copy. It sets the largest tried size that fit, or 2 if none did. maxTextSize comes from a
 * styled attribute and defaults to 254 px.
 */
package com.sg.melrenex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.sg.melrenex.StyleableAttrs;

/**
 * Text view that auto adjusts text size to fit within the view.
 */
public class FontFitTextView extends TextView {
	protected Paint paint;
	protected float maxTextSize;
	
	public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }
	public FontFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
	}
	
	private void initialize(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.borderAttrs);
			maxTextSize = a.getDimension(1, 254f);
			a.recycle();
		} else {
			maxTextSize = 254f;
		}
		paint = new Paint();
		// Trial sizes are measured on a separate Paint so the view's own paint changes only
		// through setTextSize.
		paint.set(getPaint());
	}

	/**
	 * Resize the text size to fit the given width and height
	 */
	private void fitText(String text, int textWidth, int textHeight) {
		if (textWidth > 0) {
			int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
			int availableHeight = textHeight - this.getPaddingTop() - this.getPaddingBottom();
			float trySize = maxTextSize;
			paint.set(getPaint());
			Rect tempRect = new Rect();
			float xxf = 2f;
			// The loop halves the gap between a too-big bound and a fitting bound until they are
			// within 1 px; from 254 and 2 the first probe is 128, and eight probes close the 252
			// px gap below 1 px.
			while (trySize - xxf > 1.f) {
				float medf = (trySize + xxf) / 2.f;
				paint.setTextSize(medf);
				paint.getTextBounds(text, 0, text.length(), tempRect);
				
				// Touching either edge counts as too big, so the chosen size leaves some room in
				// both width and height.
				if (tempRect.width() >= availableWidth || tempRect.height() >= availableHeight) {
					trySize = medf;
				} else {
					xxf = medf;
				}
			}
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, xxf);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		/* Re size the font so the specified text fits in the text box
		 * assuming the text box is the specified width.
		 */
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = getMeasuredHeight();
		String text = getText().toString();

		fitText(text, parentWidth, parentHeight);

		this.setMeasuredDimension(parentWidth, parentHeight);
	}


	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			fitText(getText().toString(), w, h);
		}
	}
	
	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		fitText(text.toString(), this.getWidth(), this.getHeight());
	}
}
