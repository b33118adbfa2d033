/*
 * Drives the square editor from its launch to its exits, using the helpers of EditorTestBase. Each
 * test first calls open(), which sets the activity and controller fields that the later clicks and
 * renders read. The tests check three things: the photo drawn over its blurred copy, the share
 * button rendering the square with a typed label into MelreNexApplication's shared slot and the
 * bitmap cache, and the order in which back closes the text editor, then a panel, then the screen.
 */
package com.sg.melrenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.sg.melrenex.Application.MelreNexApplication;

import db.melrenex.app.R;

import java.io.File;

import org.cyvirix.lib.cache.BitmapCache;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opening the editor, leaving it, and the way to the share screen. */
public class EditorEntryTest extends EditorTestBase {

	@Test
	public void thePhotoShowsOverItsBlurredCopyFromAPathOrASentImage() throws Exception {
		open();
		Bitmap square = render();
		// In the 200-pixel render the photo spans rows 40 to 160, so x 50 lies in its red left
		// half and x 150 in its blue right half.
		assertEquals(Color.RED, square.getPixel(50, 100));
		assertEquals(Color.BLUE, square.getPixel(150, 100));
		// Row 10 is above the photo, where only the blurred copy shows. Blurring mixes the red and
		// blue halves, so both channels are raised and neither is pure.
		int band = square.getPixel(100, 10);
		assertTrue(Color.red(band) > 40 && Color.blue(band) > 40);
		// The last dialog shown during launch must be closed by the time the photo is drawn.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		open(new Intent(Intent.ACTION_SEND).setType("image/png")
				.putExtra(Intent.EXTRA_STREAM, photo("sent.png", Color.GREEN, Color.GREEN)));
		assertEquals(Color.GREEN, render().getPixel(50, 100));

		// A send with no stream extra has no image, so the editor finishes and toasts the no-image
		// warning instead of drawing.
		open(new Intent(Intent.ACTION_SEND).setType("image/png"));
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.warning_no_image), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareRendersTheSquareWithItsLabelsIntoTheSlotAndTheCache() throws Exception {
		open();
		click(R.id.v_label);
		((EditText) activity.findViewById(org.cyvirix.R.id.textInput)).setText("Hello");
		click(org.cyvirix.R.id.textOk);
		click(R.id.ly_share);

		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
		Bitmap shared = MelreNexApplication.getSharedBitmap();
		int size = shared.getWidth();
		assertEquals(size, shared.getHeight());
		// A quarter across and three tenths down is inside the photo's red half and outside the
		// band searched for label ink below.
		assertEquals(Color.RED, shared.getPixel(size / 4, size * 3 / 10));
		int white = 0;
		// Counts near-white pixels from a quarter to three quarters across and from two to three
		// fifths down. The photo there is red or blue, so strong red and green together can only
		// come from the label's text.
		for (int x = size / 4; x < size * 3 / 4; x++)
			for (int y = size * 2 / 5; y < size * 3 / 5; y++)
				if (Color.red(shared.getPixel(x, y)) > 200 && Color.green(shared.getPixel(x, y)) > 200)
					white++;
		assertTrue("label ink", white > 20);
		// The same render is also written to the bitmap cache under this key, at the full square
		// width.
		File cached = new File(BitmapCache.getCacheDirPath(), "square_share_img");
		assertTrue(cached.exists());
		assertEquals(size, BitmapCache.readBitmap("square_share_img").getWidth());
	}

	@Test
	public void backClosesTheTextEditorThenAPanelThenTheScreen() throws Exception {
		open();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		click(R.id.v_label);
		View editor = activity.findViewById(org.cyvirix.R.id.textEditor);
		assertEquals(View.VISIBLE, editor.getVisibility());
		// Each back press closes only the innermost open layer. Here that is the text editor, and
		// the activity stays open.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(View.GONE, editor.getVisibility());
		assertFalse(activity.isFinishing());

		click(R.id.v_frame);
		FrameLayout toolbar = (FrameLayout) activity.findViewById(R.id.toolbar);
		// The frame tab puts one bar into the toolbar, and back removes it before the screen
		// itself is closed.
		assertEquals(1, toolbar.getChildCount());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(0, toolbar.getChildCount());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());

		// A fresh editor checks that the top bar's back button finishes the screen directly.
		open();
		click(R.id.vTopBack);
		assertTrue(activity.isFinishing());
	}
}
