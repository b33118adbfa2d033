/*
 * When the background fade ends, this listener moves the current background drawable onto the
 * temporary background view. Before that, it recycles the bitmap the temporary view held, unless
 * that bitmap is still the one behind the current background.
 */
package com.sg.melrenex.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

/*
 * 功能：1、背景互换动画监听
 * */
final class BackgroundSwapListener implements Animation.AnimationListener {
	final SquareView view;

	BackgroundSwapListener(SquareView view)
	{
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// The old drawable is captured and detached from the view before its bitmap may be
		// recycled, so the view is not left drawing a recycled bitmap.
		Drawable tempDrawable = view.bgTempView.getBackground();
		view.setBgTempBackground(null);

		if (tempDrawable instanceof BitmapDrawable) {
			Bitmap tempBit = ((BitmapDrawable) tempDrawable).getBitmap();
			if (view.backgroundDrawable instanceof BitmapDrawable) {
				Bitmap cdb = ((BitmapDrawable)view.backgroundDrawable).getBitmap();
				if (tempBit != cdb) {
					SquareView.recycleDrawable(tempDrawable);
				}
			} else {
				SquareView.recycleDrawable(tempDrawable);
			}
		}
		
	    view.setBgTempBackground(view.backgroundDrawable);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
