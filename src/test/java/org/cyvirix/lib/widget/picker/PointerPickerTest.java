/*
 * Checks that PointerPicker, bound to a TouchPointView in a 100x100 layout, shows the pointer
 * while active and hides it when inactive. As the pointer is dragged it reports colours from the
 * snapshot it was given. The snapshot is red except for blue at (70, 30) and green at (10, 90), so
 * down, move and up map to red, blue and green. Only the lift is reported as done, and activating
 * and deactivating bracket the log with picking true and picking false.
 */
package org.cyvirix.lib.widget.picker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.widget.colorpick.ColorPickCallback;
import org.cyvirix.lib.widget.pointer.TouchPointView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PointerPickerTest {

	@Test
	public void draggingThePointerReportsTheColourUnderItLiveAndOnLift() {
		Context context = RuntimeEnvironment.getApplication();
		TouchPointView pointer = new TouchPointView(context, null);
		FrameLayout square = new FrameLayout(context);
		square.addView(pointer);
		square.layout(0, 0, 100, 100);
		// Both views get the same 100x100 bounds, so a touch at (x, y) on the pointer reads
		// snapshot pixel (x, y).
		pointer.layout(0, 0, 100, 100);
		final List<String> heard = new ArrayList<String>();
		PointerPicker picker = new PointerPicker(context, pointer);
		picker.setListeners(new PickerCallback() {
			public void onPickStateChanged(Boolean picking) {
				heard.add("picking " + picking);
			}
		}, new ColorPickCallback() {
			public void onColorPicked(int color, boolean done) {
				// Colours are logged as hex ARGB, so ffff0000 is opaque red and ff0000ff opaque
				// blue.
				heard.add(Integer.toHexString(color) + (done ? " done" : ""));
			}
		});
		Bitmap snapshot = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		snapshot.eraseColor(Color.RED);
		snapshot.setPixel(70, 30, Color.BLUE);
		snapshot.setPixel(10, 90, Color.GREEN);
		picker.setBitmap(snapshot);
		picker.setActive(true);
		assertEquals(View.VISIBLE, pointer.getVisibility());

		long t = SystemClock.uptimeMillis();
		pointer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		pointer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 70, 30, 0));
		pointer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 90, 0));
		picker.setActive(false);
		assertEquals(View.GONE, pointer.getVisibility());
		assertEquals("[picking true, ffff0000, ff0000ff, ff00ff00 done, picking false]", heard.toString());
	}
}
