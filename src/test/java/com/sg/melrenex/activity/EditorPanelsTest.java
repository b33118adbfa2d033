/*
 * Opens each tab of the editor's bottom bar and checks what its panel does to the rendered square:
 * effect filters, frames, backgrounds, light leaks, stickers and labels. The effect, frame and
 * leak bars are placed in the toolbar frame, while the background and sticker bars are children of
 * the root layout, so toolbar() and inRoot() look in these two places. tapTile and the inherited
 * tapItem drive the pager grids and horizontal lists inside the bars. Pixels are read from
 * 200-pixel renders, where the photo lies in rows 40 to 160 with red on the left and blue on the
 * right.
 */
package com.sg.melrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sg.melrenex.widget.SquareLeakBar;
import com.sg.melrenex.widget.background.ViewbgBar;
import com.sg.melrenex.widget.sticker.ViewStickerBar;

import db.melrenex.app.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.filter.listener.OnFilterFinishedListener;
import org.cyvirix.lib.onlinestore.activity.OnlineStickerStoreActivity;
import org.cyvirix.lib.resource.ColorResource;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The tabs of the bottom bar and the panels they open. */
public class EditorPanelsTest extends EditorTestBase {

	private FrameLayout toolbar() {
		return (FrameLayout) activity.findViewById(R.id.toolbar);
	}

	/**
	 * Returns the first direct child of the root layout with the given type, or null when there is
	 * none. This is how the tests see a background or sticker bar open and close.
	 */
	private <T> T inRoot(Class<T> type) {
		RelativeLayout root = (RelativeLayout) activity.findViewById(R.id.root_layout);
		for (int i = 0; i < root.getChildCount(); i++)
			if (type.isInstance(root.getChildAt(i))) return type.cast(root.getChildAt(i));
		return null;
	}

	/** Taps a tile of the pager page that shows. */
	private static void tapTile(ViewGroup bar, int tile) {
		ViewPager pager = (ViewPager) bar.findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page whose left edge equals the pager's scroll offset is the one on screen.
			// Off-screen pages the pager keeps as children are skipped.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				GridView page = (GridView) pager.getChildAt(i).findViewById(R.id.gridView);
				page.performItemClick(page.getChildAt(tile), tile, tile);
			}
		}
		// Item clicks may post work to the main looper, so the looper is drained before the caller
		// reads the result.
		ShadowLooper.idleMainLooper();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void effectTabFiltersThePhotoAndFrameTabFramesIt() throws Exception {
		open();
		click(R.id.v_effect);
		assertEquals(1, toolbar().getChildCount());
		// The filter is applied on a worker thread, so changedPixel keeps rendering until the red
		// probe changes. A grey result has equal red, green and blue.
		tapItem(toolbar(), R.id.horizontalListView2, 3); // Mono
		int mono = changedPixel(50, 100, Color.RED);
		assertEquals(Color.red(mono), Color.blue(mono));
		assertEquals(Color.red(mono), Color.green(mono));
		// Clicking the open tab again removes its bar from the toolbar.
		click(R.id.v_effect);
		assertEquals(0, toolbar().getChildCount());

		click(R.id.v_frame);
		tapItem(toolbar(), R.id.horizontalListView22, 1); // white frame
		// Row 41 is just inside the photo's top edge at row 40, so the white frame covers it,
		// while the centre keeps the mono red channel from before.
		assertEquals(Color.WHITE, render().getPixel(50, 41));
		assertEquals(Color.red(mono), Color.red(render().getPixel(50, 100)));
		View bar = toolbar().getChildAt(0);
		// A tap inside the function area keeps the bar shown. A tap on the mask hides the bar but
		// leaves it in the toolbar until the tab is clicked again.
		tap(bar.findViewById(R.id.bg_function_area));
		assertEquals(View.VISIBLE, bar.getVisibility());
		tap(bar.findViewById(R.id.layout_mask));
		assertEquals(View.INVISIBLE, bar.getVisibility());
		click(R.id.v_frame);
		assertEquals(0, toolbar().getChildCount());
	}

	@Test
	public void aFilterThatFailsLeavesThePhotoAndIsHeardOnTheMainThread() throws Exception {
		open();
		final List<Boolean> onMain = new ArrayList<Boolean>();
		// The default ColorResource gives a filter that fails. The listener must still report, and
		// it must do so on the main looper.
		activity.squareView.applyResFilter(new ColorResource(), new OnFilterFinishedListener() {
			public void postFinished() {
				onMain.add(Looper.myLooper() == Looper.getMainLooper());
			}
		});
		// Waits up to about three seconds, 300 rounds of 10 ms, for the report. The photo must
		// then render unchanged.
		for (int i = 0; i < 300 && onMain.isEmpty(); i++) idle(10);
		assertEquals("[true]", onMain.toString());
		assertEquals(Color.RED, render().getPixel(50, 100));
	}

	@Test
	public void backgroundTabColoursOrFillsTheSquareAndItsBackButtonClosesIt() throws Exception {
		open();
		click(R.id.v_bg);
		ViewbgBar bar = inRoot(ViewbgBar.class);
		// The tab's label turns white while its bar is open and returns to grey 0xFF9E9E9E once
		// the bar's back button closes it.
		assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.txt_bg)).getCurrentTextColor());
		// On the first list, the tile at index 1 fills the band above the photo with black.
		tapTile(bar, 1);
		assertEquals(Color.BLACK, render().getPixel(100, 10));

		// Picking the materials group changes the pager's tiles, and tile 1 then stretches asset
		// M2 over the square. A corner maps to a corner and an inner pixel to its scaled point,
		// each compared within near's tolerance of 12 per channel.
		tapItem(bar, R.id.horizontalListView1, 2); // materials: M2 is stretched
		tapTile(bar, 1);
		Bitmap m2 = BitmapUtil.loadAssetBitmap(activity, "bg/materials/M2.png");
		assertTrue(near(m2.getPixel(0, 0), render().getPixel(1, 1)));
		assertTrue(near(m2.getPixel(64, 10), render().getPixel(100, 16)));

		bar.findViewById(R.id.image_back).performClick();
		assertNull(inRoot(ViewbgBar.class));
		assertEquals(0xFF9E9E9E, ((TextView) activity.findViewById(R.id.txt_bg)).getCurrentTextColor());
	}

	@Test
	public void leakTabLightsThePhotoOrTheBackgroundAndItsSlidersChangeIt() throws Exception {
		open();
		click(R.id.v_leak);
		SquareLeakBar bar = (SquareLeakBar) toolbar().getChildAt(0);
		int plain = render().getPixel(50, 100);
		// Item 4 lights the photo, so the red probe in the left half must gain green or blue.
		tapItem(bar, R.id.horizontalListView2, 4); // on the photo: border mode
		int lit = render().getPixel(50, 100);
		assertNotEquals(plain, lit);
		assertTrue(Color.green(lit) > Color.green(plain) || Color.blue(lit) > Color.blue(plain));
		slide((SeekBar) bar.findViewById(R.id.seekHue), 255); // alpha 0: the light is gone
		assertEquals(plain, render().getPixel(50, 100));
		// Hue goes back to 0 first so the light shows again before the alpha slider is tried.
		slide((SeekBar) bar.findViewById(R.id.seekHue), 0);
		slide((SeekBar) bar.findViewById(R.id.seekAlpha), 128); // turns the light's colours
		assertNotEquals(lit, render().getPixel(50, 100));

		// Row 30 lies in the background band above the photo, which the background mode lights.
		int background = render().getPixel(100, 30);
		bar.findViewById(R.id.TopBgChange).performClick(); // background mode
		tapItem(bar, R.id.horizontalListView2, 4);
		assertNotEquals(background, render().getPixel(100, 30));
	}

	@Test
	public void stickerTabAddsUpToEightStickersAndReopensAfterTheStore() throws Exception {
		open();
		click(R.id.v_sticker);
		ViewStickerBar bar = inRoot(ViewStickerBar.class);
		// Nine tiles are tapped. The ninth is refused with the limit toast, leaving eight
		// stickers.
		for (int i = 0; i < 9; i++) {
			tapTile(bar, i);
		}
		assertEquals(8, activity.squareView.getStickerView().getStickersCount());
		assertEquals(activity.getString(R.string.max_sticker_toast), ShadowToast.getTextOfLatestToast());

		// More starts the sticker store for a result with request code 256. The bar is then
		// closed, and getting that code back reopens it.
		bar.findViewById(R.id.vMore).performClick();
		ShadowActivity shadow = Shadows.shadowOf(activity);
		ShadowActivity.IntentForResult store = shadow.getNextStartedActivityForResult();
		assertEquals(OnlineStickerStoreActivity.class.getName(), store.intent.getComponent().getClassName());
		assertEquals(256, store.requestCode);
		bar.findViewById(R.id.image_back).performClick();
		assertNull(inRoot(ViewStickerBar.class));
		// The result is delivered between pause and resume, the order an activity sees when
		// returning from another one.
		controller.pause();
		shadow.receiveResult(store.intent, 256, null);
		controller.resume();
		assertTrue(inRoot(ViewStickerBar.class) != null);
	}

	@Test
	public void labelTabPutsTypedTextOnTheSquare() throws Exception {
		open();
		// Before any label is typed, the text view has no result bitmap.
		assertNull(activity.instaTextView.getResultBitmap());
		click(R.id.v_label);
		((EditText) activity.findViewById(org.cyvirix.R.id.textInput)).setText("Hi");
		click(org.cyvirix.R.id.textOk);
		// The typed label is added as one item of the sticker view. Its result bitmap, transparent
		// except where text was drawn, must hold more than 20 inked pixels.
		assertEquals(1, activity.squareView.getStickerView().getStickersCount());
		Bitmap labels = activity.instaTextView.getResultBitmap();
		int ink = 0;
		for (int x = 0; x < labels.getWidth(); x++)
			for (int y = 0; y < labels.getHeight(); y++)
				if (labels.getPixel(x, y) != 0) ink++;
		assertTrue(ink > 20);
	}
}
