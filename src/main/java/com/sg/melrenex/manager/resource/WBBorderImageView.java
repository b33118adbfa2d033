/*
 * Draws the normal image and then, when drawBorder is set, strokes a rectangle around the view's
 * bounds. drawBorder defaults to false and the colour to transparent, so nothing shows until the
 * protected fields are changed.
 */
package com.sg.melrenex.manager.resource;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WBBorderImageView extends ImageView {
	protected int borderColor = Color.TRANSPARENT;
	float borderWidth = 5;
	Paint paint = new Paint();
	RectF borderRect = new RectF();
	protected boolean drawBorder = false;
	public WBBorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WBBorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(drawBorder){
			borderRect.left = 0;
			borderRect.top = 0;
			borderRect.right = getWidth();
			borderRect.bottom = getHeight();
			
			paint.setColor(borderColor);
			paint.setStyle(Paint.Style.STROKE);
			// The stroke is centred on the rect's edges, so only half of borderWidth lands inside
			// the view.
			paint.setStrokeWidth(borderWidth);
			
			canvas.drawRect(borderRect, paint);
		}
	}

}
