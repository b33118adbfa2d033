/*
 * Robolectric tests with native graphics draw a CropImageView into a 300x300 bitmap and feed it
 * synthetic touches. The view holds a 200x200 red picture. view() builds and lays out the view,
 * and draw() takes a snapshot of it. touch() sends one-finger events and twoFingers() sends
 * two-finger events, both straight to onTouchEvent. One test checks that dragging a corner moves
 * the frame and dims what falls outside it. The other checks that after a second finger goes down
 * and lifts, further moves of the first finger leave the drawing unchanged.
 */
package com.sg.melrenex.activity.crop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {

	private static Bitmap draw(CropImageView view) {
		// The snapshot has the same size as the layout in view(), so pixel coordinates in the
		// assertions are view coordinates.
		Bitmap shot = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		return shot;
	}

	private static void touch(CropImageView view, int action, float x, float y) {
		// The current uptime serves as both down time and event time, and the trailing 0 is the
		// meta state.
		long t = SystemClock.uptimeMillis();
		// The event goes straight to onTouchEvent, without passing through a parent's dispatch.
		view.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** A two-finger event: finger 0 at the frame's top-left handle, finger 1 at (200, 200). */
	private static void twoFingers(CropImageView view, int action) {
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		// Finger 0 keeps the default pointer id 0, and finger 1 gets id 1.
		fingers[1].id = 1;
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[0].x = at[0].y = 10;
		at[1].x = at[1].y = 200;
		long t = SystemClock.uptimeMillis();
		// Pointer index 1 is packed into the action bits, so POINTER_DOWN and POINTER_UP refer to
		// finger 1 at (200, 200). The remaining arguments are a pointer count of 2, no meta or
		// button state, precision 1 on both axes, and zero device, edge flags, source and flags.
		view.onTouchEvent(MotionEvent.obtain(t, t, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static CropImageView view() {
		Context context = RuntimeEnvironment.getApplication();
		final Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		CropImageView view = new CropImageView(context) {
			{
				// The instance initializer runs after the CropImageView constructor, so the red
				// picture is set on the imageDrawable field of a view that is already built.
				imageDrawable = new BitmapDrawable(getResources(), photo);
			}
		};
		// Calling layout directly gives the view its 300x300 size without a parent or a measure
		// pass.
		view.layout(0, 0, 300, 300);
		return view;
	}

	@Test
	public void liftingTheSecondFingerLetsGoOfTheHandle() {
		CropImageView view = view();
		// The reference drawing is taken before any touch, so the final comparison shows whether
		// any of the events below moved the frame.
		Bitmap before = draw(view);
		touch(view, MotionEvent.ACTION_DOWN, 10, 10);
		// Finger 1 goes down and then lifts while finger 0 still rests on the top-left handle.
		twoFingers(view, MotionEvent.ACTION_POINTER_DOWN);
		twoFingers(view, MotionEvent.ACTION_POINTER_UP);
		// These moves take finger 0 from (10, 10) to (60, 70), the same drag that moves the corner
		// in the other test.
		touch(view, MotionEvent.ACTION_MOVE, 10, 10);
		touch(view, MotionEvent.ACTION_MOVE, 60, 70);
		touch(view, MotionEvent.ACTION_UP, 60, 70);
		// sameAs compares every pixel, so a handle that moved at all would fail this check.
		assertTrue(before.sameAs(draw(view)));
	}

	@Test
	public void drawsTheFrameOverTheDimmedPictureAndACornerFollowsADrag() {
		CropImageView view = view();
		Bitmap before = draw(view);
		assertEquals(Color.RED, before.getPixel(150, 150));
		// Before the drag, (40, 150) lies inside the frame, so it shows the picture undimmed.
		assertEquals(Color.RED, before.getPixel(40, 150));
		assertEquals(Color.WHITE, before.getPixel(10, 10)); // the frame starts 10 in: its top-left handle

		touch(view, MotionEvent.ACTION_DOWN, 10, 10);
		touch(view, MotionEvent.ACTION_MOVE, 60, 70);
		touch(view, MotionEvent.ACTION_UP, 60, 70);
		Bitmap after = draw(view);
		// The top-left handle is now drawn at the point where the drag ended.
		assertEquals(Color.WHITE, after.getPixel(60, 70));
		int dimmed = after.getPixel(40, 150); // left of the frame now: dimmed
		assertEquals(0, Color.blue(dimmed));
		// Full red under a black layer of alpha 160 would keep 255·(1 − 160/255) = 95 of its red,
		// which is the expected value, within 2.
		assertEquals(255 - 160, Color.red(dimmed), 2);
		// The centre stays inside the shrunken frame, so it is still undimmed red.
		assertEquals(Color.RED, after.getPixel(150, 150));
	}
}
