/*
 * Robolectric tests with native graphics cover the text-label tool. setUp links the text sticker
 * view and the canvas both ways: the sticker view gets the canvas, and the canvas reports sticker
 * events back to it. It then prepares the text library, starts rendering and idles the looper.
 * type() opens the editor with addLabel, enters the words, picks a font from the first scroll row
 * of the label container and confirms. It returns the text view's result bitmap, which the test
 * checks for ink and compares between fonts.
 */
package com.sg.melrenex.widget.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import org.cyvirix.R;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The label tool as the editor links it: the text view over a sticker canvas of the same size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelEditorTest {
	ISInstaTextView text;
	StickerCanvasView canvas;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		canvas = new StickerCanvasView(activity);
		text = new ISInstaTextView(activity);
		root.addView(canvas, new FrameLayout.LayoutParams(400, 400));
		root.addView(text, new FrameLayout.LayoutParams(400, 400));
		activity.setContentView(root);
		org.cyvirix.instatextview.textview.TextLibrary.prepare(activity);
		text.getTextStickerView().setStickerCanvas(canvas);
		canvas.setStickerCallBack(text.getTextStickerView());
		canvas.startRender();
		// Idling runs the work that setup and startRender posted to the main thread.
		ShadowLooper.idleMainLooper();
	}

	private Bitmap type(String words, int font) {
		text.addLabel();
		assertEquals(View.VISIBLE, text.findViewById(R.id.textEditor).getVisibility());
		((EditText) text.findViewById(R.id.textInput)).setText(words);
		ViewGroup labels = (ViewGroup) ((ViewGroup) text.findViewById(R.id.labelContainer)).getChildAt(0);
		// Child 0 of the label row is a HorizontalScrollView, and its own child holds one view per
		// font. The font argument selects that child.
		ViewGroup fonts = (ViewGroup) ((HorizontalScrollView) labels.getChildAt(0)).getChildAt(0);
		fonts.getChildAt(font).performClick();
		text.findViewById(R.id.textOk).performClick();
		// Confirming hides the editor, just as addLabel showed it.
		assertEquals(View.GONE, text.findViewById(R.id.textEditor).getVisibility());
		return text.getResultBitmap();
	}

	@Test
	public void typedTextBecomesAStickerInTheChosenFontAndItsEditButtonReopensIt() {
		// There is no result bitmap before any label exists.
		assertNull(text.getResultBitmap());
		Bitmap serif = type("Hi", 1);
		assertEquals(1, canvas.getStickersCount());
		assertEquals(400, serif.getWidth());
		int inked = 0;
		// The loop counts non-transparent pixels in a 100x60 box around the centre (200, 200).
		// More than 50 means the text was drawn in the middle.
		for (int x = 150; x < 250; x++)
			for (int y = 170; y < 230; y++)
				if (serif.getPixel(x, y) != 0) inked++;
		assertTrue(inked > 50);
		// The corner stays fully transparent, so only the label itself is drawn.
		assertEquals(0, serif.getPixel(10, 10));

		int[] first = new int[400 * 400];
		serif.getPixels(first, 0, 400, 0, 0, 400, 400);
		// The first label is removed, so the second bitmap holds only the label in font 2.
		canvas.removeCurSelectedSticker();
		Bitmap mono = type("Hi", 2);
		int[] second = new int[400 * 400];
		mono.getPixels(second, 0, 400, 0, 0, 400, 400);
		assertFalse(java.util.Arrays.equals(first, second));

		// the label stays selected; its top-right corner is the edit button
		float[] corner = topRightOfInk(mono);
		long t = SystemClock.uptimeMillis();
		// An ACTION_DOWN on the top-right of the ink hits the edit button and reopens the editor
		// with the label's text.
		canvas.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, corner[0], corner[1], 0));
		assertEquals(View.VISIBLE, text.findViewById(R.id.textEditor).getVisibility());
		assertEquals("Hi", ((EditText) text.findViewById(R.id.textInput)).getText().toString());
		// closeEditor returns true when it closes an open editor, and false once the editor is
		// already closed.
		assertTrue(text.closeEditor());
		assertFalse(text.closeEditor());
		assertNotEquals(null, text.getResultBitmap());
	}

	/** The label's bitmap is centred, so its top-right is the rightmost ink column at the top of its box. */
	private static float[] topRightOfInk(Bitmap bitmap) {
		// If no pixel is inked, the result stays at (0, 400). Otherwise right grows and top
		// shrinks toward the ink's bounds.
		int right = 0, top = 400;
		for (int x = 0; x < 400; x++)
			for (int y = 0; y < 400; y++)
				if (bitmap.getPixel(x, y) != 0) {
					right = Math.max(right, x);
					top = Math.min(top, y);
				}
		return new float[] {right, top};
	}
}
