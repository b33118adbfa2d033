/*
 * Drives each tool of the common bar on the open editor through clicks, slider moves and touches,
 * then checks pixels of the rendered picture and the tool's icon and label. Before each test,
 * openTools opens the editor and shows the common bar. The first child of the slider frame is
 * taken as the active tool's slider or panel.
 */
package com.sg.melrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sg.melrenex.widget.background.BlurEffectBgView;

import db.melrenex.app.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The tools of the common bar, each on the editor as the user drives it. */
public class EditorCommonToolsTest extends EditorTestBase {

	@Before
	public void openTools() throws Exception {
		open();
		click(R.id.v_common);
	}

	private FrameLayout sliders() {
		return (FrameLayout) activity.findViewById(R.id.seekbarlayout);
	}

	/**
	 * The cast assumes the active tool shows a plain SeekBar; a tool that shows a panel there
	 * needs sliders() instead.
	 */
	private SeekBar slider() {
		return (SeekBar) sliders().getChildAt(0);
	}

	/**
	 * Row-major: pixel (x, y) sits at index y × width + x, which is how the shadow test reads
	 * plain[165 * 200 + 100] for (100, 165).
	 */
	private static int[] pixels(Bitmap bitmap) {
		int[] p = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(p, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return p;
	}

	/**
	 * Returns the resource id that the image view's drawable was created from, read through its
	 * Robolectric shadow, so it can be compared with R.drawable ids.
	 */
	private int iconOf(int imageId) {
		return Shadows.shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void blurSliderChangesTheBlurAndASecondTapPicksANewSource() throws Exception {
		click(R.id.item_blur);
		int blurred = render().getPixel(95, 10); // near where red meets blue
		assertTrue(Color.red(blurred) > 40 && Color.blue(blurred) > 20);
		// At slider 0 the point is unblurred again, so it must be exactly red.
		slide(slider(), 0);
		assertEquals(Color.RED, render().getPixel(95, 10));

		// A second tap on the blur tool starts an image pick for a result, and the test answers it
		// with a green photo.
		click(R.id.item_blur);
		ShadowActivity.IntentForResult pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		Shadows.shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(photo("source.png", Color.GREEN, Color.GREEN)));
		// (100, 10) now reads the new green source, while (50, 100) stays red.
		assertEquals(Color.GREEN, render().getPixel(100, 10));
		assertEquals(Color.RED, render().getPixel(50, 100));

		click(R.id.item_reset);
		assertEquals(Color.WHITE, render().getPixel(100, 10));
	}

	@Test
	public void strawSetsTheBackgroundToTheColourUnderThePointer() {
		click(R.id.item_straw);
		View pointer = activity.findViewById(R.id.img_pointer);
		assertEquals(View.VISIBLE, pointer.getVisibility());
		Bitmap ring = Bitmap.createBitmap(pointer.getWidth(), pointer.getHeight(), Bitmap.Config.ARGB_8888);
		pointer.draw(new Canvas(ring));
		assertEquals("the ring starts at the centre", Color.WHITE, ring.getPixel(pointer.getWidth() / 2, pointer.getHeight() / 2));
		long t = SystemClock.uptimeMillis();
		// Coordinates are in the pointer view. The move to x 150 turns the background blue at
		// once, and the lift back at x 40 leaves the red read there.
		pointer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 97, 0));
		pointer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 97, 0));
		assertEquals(Color.BLUE, render().getPixel(100, 10));
		pointer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 97, 0));
		assertEquals(Color.RED, render().getPixel(100, 10));
		click(R.id.item_straw);
		assertEquals(View.GONE, pointer.getVisibility());
	}

	@Test
	public void gradientIsPickedTurnedByTheSliderAndDirectedByTheButton() {
		click(R.id.item_gradient);
		View panel = sliders().getChildAt(0);
		tapItem(panel, R.id.horizontalGradientListView, 0); // runs left to right
		Bitmap picked = render();
		// A left-to-right gradient differs across a row but stays near the same down a column.
		assertNotEquals(picked.getPixel(2, 100), picked.getPixel(197, 100));
		assertTrue(near(picked.getPixel(2, 10), picked.getPixel(2, 190)));

		SeekBar angle = (SeekBar) panel.findViewById(R.id.seekbar_gradient);
		angle.setProgress(300);
		// The angle slider alone must change the colour at (2, 10) compared with the first render.
		assertFalse(near(picked.getPixel(2, 10), render().getPixel(2, 10)));

		panel.findViewById(R.id.rotate_gradient).performClick(); // next direction: bottom-left to top-right
		Bitmap turned = render();
		assertFalse(near(turned.getPixel(2, 10), turned.getPixel(2, 190)));
	}

	@Test
	public void shadowThenFeatherThenNoneAndFitFill() {
		click(R.id.item_reset); // a white background shows the edges
		int[] plain = pixels(render());
		click(R.id.item_shadow);
		// The shadow darkens the area below the picture, so the red channel at (100, 165) falls
		// under the plain render's.
		int below = render().getPixel(100, 165);
		assertTrue(Color.red(below) < Color.red(plain[165 * 200 + 100]));
		assertEquals(activity.getString(R.string.common_shadow), ((TextView) activity.findViewById(R.id.txt_shadow)).getText());
		// A second tap switches to feather: the label and icon change, the edge at (50, 41) fades,
		// and the centre stays red.
		click(R.id.item_shadow);
		assertEquals(activity.getString(R.string.common_feather), ((TextView) activity.findViewById(R.id.txt_shadow)).getText());
		assertEquals(R.drawable.img_feather, iconOf(R.id.img_shadow));
		assertNotEquals(Color.RED, render().getPixel(50, 41));
		assertEquals(Color.RED, render().getPixel(50, 100));
		// A third tap turns the effect off, so every pixel matches the plain render again.
		click(R.id.item_shadow);
		assertEquals(R.drawable.btn_common_glow, iconOf(R.id.img_shadow));
		assertTrue(Arrays.equals(plain, pixels(render())));

		// After one tap the picture covers the corner (10, 10), and the icon and label name the
		// inside mode. A second tap brings back the plain render exactly.
		click(R.id.item_scaletype);
		assertEquals(Color.RED, render().getPixel(10, 10));
		assertEquals(R.drawable.img_common_scaletype_inside, iconOf(R.id.img_scaletype));
		assertEquals(activity.getString(R.string.common_scale_inside), ((TextView) activity.findViewById(R.id.txt_scaletype)).getText());
		click(R.id.item_scaletype);
		assertEquals(R.drawable.img_common_scaletype_fill, iconOf(R.id.img_scaletype));
		assertTrue(Arrays.equals(plain, pixels(render())));
	}

	@Test
	public void mosaicSliderChangesTheBlocks() {
		click(R.id.item_mosaics);
		Bitmap small = render();
		slide(slider(), 9);
		Bitmap large = render();
		assertFalse(Arrays.equals(pixels(small), pixels(large)));
		// blocks of 19 of 400 pixels are near 10 pixels wide here: a row of the band repeats
		int same = 0;
		for (int x = 0; x < 199; x++)
			if (large.getPixel(x, 5) == large.getPixel(x + 1, 5)) same++;
		// More than 150 of the 199 neighbouring pairs in row 5 must be equal, which blocks about
		// 10 pixels wide give.
		assertTrue(same > 150);
	}

	@Test
	public void overlapCyclesOverlaySecondaryGlowAndNoneWithItsIcon() {
		int[] plain = pixels(render());
		click(R.id.item_overlapping);
		assertEquals(R.drawable.img_common_overlap_blur, iconOf(R.id.img_overlapping));
		assertFalse(Arrays.equals(plain, pixels(render())));
		click(R.id.item_overlapping);
		assertEquals(R.drawable.img_common_overlay, iconOf(R.id.img_overlapping));
		// The second mode shows a BlurEffectBgView panel in the slider frame, and the cast depends
		// on it.
		BlurEffectBgView panel = (BlurEffectBgView) sliders().getChildAt(0);
		tapItem(panel, R.id.horizontalGradientListView, 1); // a colour fills the back
		int back = render().getPixel(5, 100);
		click(R.id.item_overlapping);
		assertEquals(R.drawable.img_common_overlapping, iconOf(R.id.img_overlapping));
		// The third mode must draw a different back at (5, 100) from the colour picked in the
		// second.
		assertNotEquals(back, render().getPixel(5, 100));
		click(R.id.item_overlapping);
		// The fourth tap ends the cycle with no effect, matching the plain render exactly.
		assertTrue(Arrays.equals(plain, pixels(render())));
	}

	@Test
	public void curlSliderRoundsTheCorners() {
		click(R.id.item_reset);
		click(R.id.item_curl);
		// The curl tool starts at 40, which already takes the red out of the corner pixel (1, 41).
		assertEquals(40, slider().getProgress());
		int corner = render().getPixel(1, 41);
		assertNotEquals(Color.RED, corner);
		slide(slider(), 0);
		// At 0 the corner is square again and exactly red.
		assertEquals(Color.RED, render().getPixel(1, 41));
		slide(slider(), 100);
		// At 100 the rounding reaches further in, as far as (8, 48).
		assertNotEquals(Color.RED, render().getPixel(8, 48));
	}
}
