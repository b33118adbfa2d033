/*
 * Keeps stickers and their matrices in two parallel lists whose order is the drawing order, so the
 * last sticker is the topmost. onTouchEvent runs a small gesture machine: a press picks a handle
 * or a sticker and sets mode, moves apply drag or scale-rotate to the selected matrix, and any
 * other action ends the gesture. Every change of selection goes through select, so the callback
 * hears about it. onDraw paints only after startRender, but getResultBitmap paints regardless and
 * leaves out the frame and handles.
 */
package org.cyvirix.lib.sticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.cyvirix.lib.sticker.core.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers, each with its own matrix. A touch selects the topmost sticker under the finger
 * and drags it. The selected sticker shows three handles: top-left deletes it, top-right is its
 * edit button, and bottom-right scales and rotates it about its centre. Touches that reach no
 * sticker pass to the views below.
 */
public class StickerCanvasView extends View {
	/**
	 * Each add or remove touches both lists at the same index, so stickers.get(i) is always drawn
	 * with matrices.get(i).
	 */
	private final List<Sticker> stickers = new ArrayList<Sticker>();
	private final List<Matrix> matrices = new ArrayList<Matrix>();
	/**
	 * -1 means none; otherwise it is an index into both lists.
	 */
	private int selected = -1;
	private StickerCallBack callBack;
	/**
	 * Until startRender sets this, onDraw draws nothing; getResultBitmap ignores it.
	 */
	private boolean rendering;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float handleRadius;

	private static final int NONE = 0, DRAG = 1, SCALE = 2;
	private int mode = NONE;
	private float lastX, lastY;
	private float centerX, centerY, startDistance, startAngle;

	public StickerCanvasView(Context context) {
		this(context, null);
	}

	public StickerCanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 12 dp in pixels; at density 3 the radius is 36 px and near() accepts touches up to 54 px
		// from a corner.
		handleRadius = 12 * context.getResources().getDisplayMetrics().density;
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2);
		framePaint.setColor(Color.WHITE);
	}

	/** Starts drawing the stickers. */
	public void startRender() {
		rendering = true;
		invalidate();
	}

	/** Shows the stickers again after a change. */
	public void onShow() {
		setVisibility(VISIBLE);
		invalidate();
	}

	public void setStickerCallBack(StickerCallBack callBack) {
		this.callBack = callBack;
	}

	public int getStickersCount() {
		return stickers.size();
	}

	/**
	 * Adds a sticker on top and selects it. Its matrix is m0, then scale, then translate.
	 */
	public void addSticker(Sticker sticker, Matrix m0, Matrix translate, Matrix scale) {
		// postConcat applies each matrix after the previous ones, so a point goes through m0, then
		// scale, then translate; with scale 2 and translate (10, 0), the point (5, 0) becomes (10,
		// 0) and then (20, 0).
		Matrix matrix = new Matrix(m0);
		matrix.postConcat(scale);
		matrix.postConcat(translate);
		stickers.add(sticker);
		matrices.add(matrix);
		select(stickers.size() - 1);
		invalidate();
	}

	/** Puts another picture in place of a sticker's, keeping where it sits. */
	public void replaceSticker(Sticker old, Sticker sticker) {
		// Sticker does not override equals, so this finds the very same object; the matrix is
		// kept, so the new picture takes the old one's position, scale and angle.
		int index = stickers.indexOf(old);
		if (index >= 0) {
			stickers.set(index, sticker);
			select(index);
			invalidate();
		}
	}

	public void removeCurSelectedSticker() {
		if (selected >= 0) {
			// Both lists lose the same index before select(-1), so the callback is told null once
			// the sticker is gone.
			stickers.remove(selected);
			matrices.remove(selected);
			select(-1);
			invalidate();
		}
	}

	/** The stickers as they sit, without handles, on a new bitmap of this view's size; null when there are none. */
	public Bitmap getResultBitmap() {
		if (stickers.isEmpty() || getWidth() <= 0 || getHeight() <= 0) {
			return null;
		}
		Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		for (int i = 0; i < stickers.size(); i++) {
			drawSticker(canvas, i);
		}
		return result;
	}

	private void select(int index) {
		selected = index;
		if (callBack != null) {
			callBack.onStickerSelected(index < 0 ? null : stickers.get(index));
		}
	}

	private void drawSticker(Canvas canvas, int i) {
		Bitmap bitmap = stickers.get(i).getBitmap();
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, matrices.get(i), paint);
		}
	}

	/** The sticker's corners on the view: left-top, right-top, right-bottom, left-bottom. */
	private float[] corners(int i) {
		Sticker s = stickers.get(i);
		// Bitmap-space corners in the order left-top, right-top, right-bottom, left-bottom, mapped
		// to view coordinates.
		float[] pts = {0, 0, s.getWidth(), 0, s.getWidth(), s.getHeight(), 0, s.getHeight()};
		matrices.get(i).mapPoints(pts);
		return pts;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!rendering) {
			return;
		}
		for (int i = 0; i < stickers.size(); i++) {
			drawSticker(canvas, i);
		}
		if (selected >= 0) {
			float[] c = corners(selected);
			for (int k = 0; k < 4; k++) {
				// The modulo closes the outline: for k = 3 the edge runs from c[6], c[7] back to
				// c[0], c[1].
				canvas.drawLine(c[2 * k], c[2 * k + 1], c[(2 * k + 2) % 8], c[(2 * k + 3) % 8], framePaint);
			}
			// Only the first three corners get handles, in the order onTouchEvent tests them:
			// delete, edit, scale.
			int[] colors = {Color.RED, Color.BLUE, Color.GREEN};
			for (int k = 0; k < 3; k++) {
				handlePaint.setColor(colors[k]);
				canvas.drawCircle(c[2 * k], c[2 * k + 1], handleRadius, handlePaint);
			}
		}
	}

	private boolean near(float[] c, int corner, float x, float y) {
		return Math.hypot(c[2 * corner] - x, c[2 * corner + 1] - y) <= handleRadius * 1.5f;
	}

	private int stickerAt(float x, float y) {
		// Searching from the end finds the topmost sticker where stickers overlap.
		for (int i = stickers.size() - 1; i >= 0; i--) {
			Matrix inverse = new Matrix();
			// The touch point is mapped back into bitmap space, so rotated and scaled stickers are
			// hit-tested against their true outline.
			matrices.get(i).invert(inverse);
			float[] p = {x, y};
			inverse.mapPoints(p);
			Sticker s = stickers.get(i);
			if (p[0] >= 0 && p[1] >= 0 && p[0] <= s.getWidth() && p[1] <= s.getHeight()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Handles are tested before the hit test, so a handle lying outside the sticker's area
			// still works.
			mode = NONE;
			if (selected >= 0) {
				float[] c = corners(selected);
				if (near(c, 0, x, y)) {
					removeCurSelectedSticker();
					return true;
				}
				if (near(c, 1, x, y)) {
					if (callBack != null) {
						callBack.editButtonClicked();
					}
					invalidate();
					return true;
				}
				if (near(c, 2, x, y)) {
					mode = SCALE;
					// The midpoint of the left-top and right-bottom corners is the centre whatever
					// the scale or rotation.
					centerX = (c[0] + c[4]) / 2;
					centerY = (c[1] + c[5]) / 2;
					// Distance and angle from the centre to the finger are the reference for the
					// first move.
					startDistance = (float) Math.hypot(x - centerX, y - centerY);
					startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
					return true;
				}
			}
			int hit = stickerAt(x, y);
			if (hit < 0) {
				if (selected >= 0) {
					select(-1);
					invalidate();
				}
				// Returning false lets this touch sequence go to the views below.
				return false;
			}
			select(hit);
			mode = DRAG;
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG && selected >= 0) {
				// The drag moves the sticker by the finger's change since the last event.
				matrices.get(selected).postTranslate(x - lastX, y - lastY);
				lastX = x;
				lastY = y;
				invalidate();
			} else if (mode == SCALE && selected >= 0 && startDistance > 0) {
				float distance = (float) Math.hypot(x - centerX, y - centerY);
				float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
				Matrix m = matrices.get(selected);
				// Each move scales by the ratio to the previous distance: a finger going from 50
				// to 60 px scales by 1.2, and going from 0° to 90° about the centre rotates the
				// sticker 90°.
				m.postScale(distance / startDistance, distance / startDistance, centerX, centerY);
				m.postRotate(angle - startAngle, centerX, centerY);
				// Moving the references forward makes the steps multiply up to the total change
				// since the press.
				startDistance = distance;
				startAngle = angle;
				invalidate();
			}
			return true;
		default:
			// Up, cancel and any other action end the gesture, so later moves do nothing until the
			// next press.
			mode = NONE;
			return true;
		}
	}
}
