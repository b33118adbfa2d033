/*
 * Draws a row of dots, one for each page of the attached pager, and fills the current page's dot.
 * The current index comes from the pager's page callbacks once setViewPager registers this view,
 * or from setCurrentItem. The dot count is read from the adapter at each draw, so
 * notifyDataSetChanged only has to redraw.
 */
package org.cyvirix.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of the pager, centred in a row; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {
	private ViewPager pager;
	private int current;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
	}

	@Override
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	public void setCurrentItem(int item) {
		if (pager != null) {
			pager.setCurrentItem(item);
		}
		current = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// With no pager or no adapter the count is 0 and nothing is drawn.
		int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		// The gap equals the view's height, so dots of radius height/4 stand one height apart: a
		// height of 20 gives radius 5 and centres 20 apart.
		float radius = getHeight() / 4f, gap = radius * 4;
		// The start centres the row: width 300 with three dots gives (300 − 40) / 2 = 130, so the
		// centres are at 130, 150 and 170.
		float x = (getWidth() - gap * (count - 1)) / 2, y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(x + i * gap, y, radius, paint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
