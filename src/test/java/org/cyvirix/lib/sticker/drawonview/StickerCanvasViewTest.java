/*
 * Drives StickerCanvasView with synthetic touches on a 400x400 layout that holds one 50x50 red
 * sticker placed at (100, 100). Dragging the body moves the sticker, and dragging the bottom-right
 * handle scales it about its centre. Tapping the top-right handle reports edit, tapping empty
 * space clears the selection, and the top-left handle deletes the sticker. getResultBitmap shows
 * the drawing after each step and is null once no sticker is left. The callback log checks the
 * order of selection and edit events.
 */
package org.cyvirix.lib.sticker.drawonview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.sticker.core.Sticker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasViewTest {
	StickerCanvasView canvas;

	/**
	 * Each event uses the same down and event time and no meta state; the return value is the
	 * view's answer on whether it handles the touch.
	 */
	private boolean touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		return canvas.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * Returns only the answer to the down event, where the view decides whether the gesture is its
	 * own.
	 */
	private boolean drag(float x0, float y0, float x1, float y1) {
		boolean took = touch(MotionEvent.ACTION_DOWN, x0, y0);
		touch(MotionEvent.ACTION_MOVE, x1, y1);
		touch(MotionEvent.ACTION_UP, x1, y1);
		return took;
	}

	@Test
	public void aStickerIsDraggedScaledAndDeletedByTouch() {
		canvas = new StickerCanvasView(RuntimeEnvironment.getApplication());
		canvas.layout(0, 0, 400, 400);
		final List<String> heard = new ArrayList<String>();
		canvas.setStickerCallBack(new StickerCallBack() {
			public void onStickerSelected(Sticker sticker) {
				heard.add(sticker == null ? "none" : "one");
			}

			public void editButtonClicked() {
				heard.add("edit");
			}
		});
		Sticker sticker = new Sticker(400);
		Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		sticker.setBitmap(bitmap);
		Matrix at = new Matrix();
		at.postTranslate(100, 100);
		canvas.addSticker(sticker, new Matrix(), at, new Matrix());
		assertEquals(1, canvas.getStickersCount());

		drag(125, 125, 175, 125); // moves it to 150..200 x 100..150
		Bitmap moved = canvas.getResultBitmap();
		assertEquals(Color.RED, moved.getPixel(190, 125));
		assertEquals(0, moved.getPixel(110, 125));

		drag(200, 150, 225, 175); // bottom-right handle, twice as far from the centre (175, 125)
		Bitmap scaled = canvas.getResultBitmap();
		// Doubling the distance from (175, 125) turns the square at 150..200 x 100..150 into
		// 100x100 at 125..225 x 75..175. So (220, 165) and (130, 85) fall inside, and (235, 125)
		// lies past the right side.
		assertEquals(Color.RED, scaled.getPixel(220, 165));
		assertEquals(Color.RED, scaled.getPixel(130, 85));
		assertEquals(0, scaled.getPixel(235, 125));

		// After the scale, the handles sit at the corners of the larger square: top-right at (225,
		// 75), top-left at (125, 75).
		drag(225, 75, 225, 75); // top-right handle
		assertFalse(drag(20, 380, 30, 380)); // nothing there: passed on, selection cleared
		drag(175, 125, 175, 125); // select again, then the top-left handle deletes
		drag(125, 75, 125, 75);
		assertEquals(0, canvas.getStickersCount());
		assertNull(canvas.getResultBitmap());
		// Six entries for six drags, in order: select, scale drag, top-right edit, empty tap,
		// reselect, and delete.
		assertEquals("[one, one, edit, none, one, none]", heard.toString());
	}
}
