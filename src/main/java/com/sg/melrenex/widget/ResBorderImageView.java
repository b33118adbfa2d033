/*
 * Shows an image like a normal ImageView and can draw a stroked rectangle on top of it. drawBorder
 * is false by default, and the border fields are package-private with no setters here.
 */
package com.sg.melrenex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResBorderImageView extends ImageView {
	
	public ResBorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ResBorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResBorderImageView(Context context) {
		super(context);
	}
	/**
	 * Default grey border, 2 pixels wide, drawn only while drawBorder is true.
	 */
	int borderColor = Color.GRAY;
	float borderWidth = 2.0f;
	Paint borderPaint = new Paint();
	Rect borderRect = new Rect();
	RectF borderRectF = new RectF();
	boolean drawBorder = false;
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn first, so the border lies on top of it.
		super.onDraw(canvas);
		if(drawBorder){
			borderRectF.left = 0f;
			borderRectF.top = 0f;
			// The right and bottom edges are pulled in by the stroke width: a 100x100 view with
			// width 2 gets a rectangle from 0 to 98. The stroke is centred on that edge, so half
			// of it falls outside on the left and top.
			borderRectF.right = getWidth()-borderWidth;
			borderRectF.bottom = getHeight()-borderWidth;
			borderPaint.setColor(borderColor);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			canvas.drawRect(borderRectF, borderPaint);
		}
		
	}
}
