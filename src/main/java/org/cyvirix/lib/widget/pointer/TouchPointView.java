package org.cyvirix.lib.widget.pointer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pointer the user drags: a ring with a cross at the point. While it is shown it takes every
 * touch of its area and moves the point to the finger.
 */
public class TouchPointView extends View {
	/** Hears where the point is as the finger moves, and when it lifts. */
	public interface PointListener {
		void onPointMoved(float x, float y, boolean lifted);
	}

	private float x, y;
	private PointListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TouchPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
	}

	public void setPointListener(PointListener listener) {
		this.listener = listener;
	}

	public void setPoint(float x, float y) {
		this.x = x;
		this.y = y;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = 18 * getResources().getDisplayMetrics().density;
		paint.setColor(Color.BLACK);
		canvas.drawCircle(x, y, r + 2, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(x, y, r, paint);
		canvas.drawLine(x - r, y, x + r, y, paint);
		canvas.drawLine(x, y - r, x, y + r, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		setPoint(Math.max(0, Math.min(getWidth() - 1, event.getX())), Math.max(0, Math.min(getHeight() - 1, event.getY())));
		if (listener != null) {
			listener.onPointMoved(x, y, action == MotionEvent.ACTION_UP);
		}
		return true;
	}
}
