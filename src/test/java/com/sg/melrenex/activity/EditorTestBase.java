package com.sg.melrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import db.melrenex.app.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Opens SquareEditActivity as the home screen does, on a 100x60 photo whose left half is red and
 * right half blue, and drives it through its views. Renders are 200x200: the photo fills rows
 * 40-160, so row 10 shows the background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {
	ActivityController<SquareEditActivity> controller;
	SquareEditActivity activity;

	static Uri photo(String name, int left, int right) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 60; y++)
				bitmap.setPixel(x, y, x < 50 ? left : right);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	SquareEditActivity open(Intent intent) {
		controller = Robolectric.buildActivity(SquareEditActivity.class, intent).setup();
		activity = controller.get();
		for (int i = 0; i < 200 && activity.originalBitmap == null && !activity.isFinishing(); i++) {
			idle(10);
		}
		Rect square = new Rect(), topBar = new Rect();
		activity.squareView.getGlobalVisibleRect(square);
		activity.findViewById(R.id.top_Bar).getGlobalVisibleRect(topBar);
		assertEquals("the whole square shows", activity.squareView.getHeight(), square.height());
		assertTrue("below the top bar", square.top >= topBar.bottom);
		return activity;
	}

	SquareEditActivity open() throws Exception {
		open(new Intent(RuntimeEnvironment.getApplication(), SquareEditActivity.class)
				.putExtra("PicturePath", photo("photo.png", Color.RED, Color.BLUE)));
		assertNotNull(activity.originalBitmap);
		return activity;
	}

	static void idle(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		ShadowLooper.idleMainLooper();
	}

	/** A finger tap at the middle of the view, through the window. */
	void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		View window = activity.getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Taps item i of the horizontal list with this id inside parent. */
	static void tapItem(View parent, int listId, int i) {
		((ViewGroup) ((ViewGroup) parent.findViewById(listId)).getChildAt(0)).getChildAt(i).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Moves a slider as a finger does: the move, then the lift. */
	static void slide(SeekBar seekBar, int progress) {
		SeekBar.OnSeekBarChangeListener listener = Shadows.shadowOf(seekBar).getOnSeekBarChangeListener();
		seekBar.setProgress(progress);
		listener.onProgressChanged(seekBar, progress, true);
		listener.onStopTrackingTouch(seekBar);
		ShadowLooper.idleMainLooper();
	}

	Bitmap render() {
		return activity.squareView.renderToBitmap(200);
	}

	/** Renders until pixel (x, y) differs from before, for work done on a worker thread. */
	int changedPixel(int x, int y, int before) {
		int now = before;
		for (int i = 0; i < 300 && now == before; i++) {
			idle(10);
			now = render().getPixel(x, y);
		}
		return now;
	}

	static boolean near(int a, int b) {
		return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
				&& Math.abs(Color.blue(a) - Color.blue(b)) < 12;
	}
}
