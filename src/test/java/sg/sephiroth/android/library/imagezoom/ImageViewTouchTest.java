/*
 * Each test gets a fresh view, laid out at 100x100 and holding a 200x100 picture, and reads
 * render(size) as a square bitmap of that size. The first test compares the default fit with
 * FILL_TO_SCREEN. The second turns each effect on and samples a pixel where the effect should
 * show. It then turns the effect off and requires the render to equal the plain one exactly, so no
 * effect leaves anything behind.
 */
package sg.sephiroth.android.library.imagezoom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.sg.melrenex.manager.resource.overlay.BorderResourceList;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** What render(size) renders for each display type and effect, on a 200x100 dark red picture in a 100x100 view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewTouchTest {
	/**
	 * Green and blue are zero, so any blue found in a sample comes from an effect, not from the
	 * picture.
	 */
	static final int PIC = Color.rgb(120, 0, 0);
	Context context;
	ImageViewTouch view;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		view = new ImageViewTouch(context, null);
		view.layout(0, 0, 100, 100);
		Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		picture.eraseColor(PIC);
		view.setImageBitmap(picture);
	}

	private static int[] pixels(Bitmap bitmap) {
		int[] p = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(p, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return p;
	}

	@Test
	public void fitShowsAllOfThePictureAndFillCoversTheSquare() {
		// Fit scales the 2:1 picture into 200x200 as 200x100, centred on rows 50..149. Row 10
		// above it stays transparent, while (1, 100) and (100, 100) are picture.
		Bitmap fit = view.render(200);
		assertEquals(200, fit.getWidth());
		assertEquals(200, fit.getHeight());
		assertEquals(0, fit.getPixel(100, 10));
		assertEquals(PIC, fit.getPixel(100, 100));
		assertEquals(PIC, fit.getPixel(1, 100));

		view.setDisplayType(DisplayType.FILL_TO_SCREEN);
		view.resetDisplay();
		Bitmap fill = view.render(200);
		// Fill scales the picture to cover the whole square, so rows near the top and bottom edges
		// hold picture too.
		assertEquals(PIC, fill.getPixel(100, 10));
		assertEquals(PIC, fill.getPixel(100, 190));
	}

	@Test
	public void eachEffectChangesItsPixelsAndOffBringsThePlainRenderBack() {
		int[] plain = pixels(view.render(100));

		view.setFrame(new BorderResourceList(context).getRes(1)); // b_white
		Bitmap framed = view.render(100);
		// At size 100 the picture covers rows 25..74, so row 26 is just inside its top edge, where
		// the white border is drawn; the centre stays picture.
		assertEquals(Color.WHITE, framed.getPixel(50, 26));
		assertEquals(PIC, framed.getPixel(50, 50));
		view.setFrame(new BorderResourceList(context).getRes(0)); // b00 draws none
		assertArrayEquals(plain, pixels(view.render(100)));

		view.setShadow(true);
		// Row 76 is just below the picture's last row, 74, so the shadow shows there as a dark,
		// partly opaque pixel.
		int below = view.render(100).getPixel(50, 76);
		assertTrue(Color.alpha(below) > 0 && Color.red(below) < 60);
		view.setShadow(false);
		assertArrayEquals(plain, pixels(view.render(100)));

		view.setGlow(true);
		// Row 23 is just above the picture, where the glow shows as a light pixel with red and
		// blue both above 200.
		int around = view.render(100).getPixel(50, 23);
		assertTrue(Color.alpha(around) > 0 && Color.red(around) > 200 && Color.blue(around) > 200);
		view.setGlow(false);
		assertArrayEquals(plain, pixels(view.render(100)));

		view.setSoftEdge(150);
		Bitmap soft = view.render(100);
		// Row 26 is one row inside the picture's edge, where soft edge 150 brings alpha below
		// half; the centre stays fully opaque.
		assertTrue(Color.alpha(soft.getPixel(50, 26)) < 128);
		assertEquals(255, Color.alpha(soft.getPixel(50, 50)));
		view.setSoftEdge(0);
		assertArrayEquals(plain, pixels(view.render(100)));

		view.setCorner(25);
		Bitmap round = view.render(100);
		// (1, 26) sits by the picture's top-left corner, which a radius of 25 cuts away to
		// transparent.
		assertEquals(0, round.getPixel(1, 26));
		assertEquals(PIC, round.getPixel(50, 50));
		view.setCorner(0);
		assertArrayEquals(plain, pixels(view.render(100)));

		Bitmap light = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		light.eraseColor(Color.rgb(0, 0, 200));
		view.setBlendBitmap(light);
		view.setBlendMode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		view.setBlendAlpha(255);
		int lit = view.render(100).getPixel(50, 50);
		// Screen is 1 - (1 - a)(1 - b) per channel, so a 0 on either side keeps the other value:
		// red stays near 120 and blue rises to about 200.
		assertEquals(120, Color.red(lit), 2);
		assertEquals(200, Color.blue(lit), 2);
		// Alpha 0 switches the blend off, even though the bitmap and mode are still set.
		view.setBlendAlpha(0);
		assertArrayEquals(plain, pixels(view.render(100)));

		view.setOverlay(true);
		Bitmap overlaid = view.render(100);
		// Row 10 is outside the picture, where a plain render is transparent, so any alpha there
		// comes from the overlay.
		assertTrue(Color.alpha(overlaid.getPixel(50, 10)) > 0);
		view.setOverlay(false);
		// overlaid was rendered while the overlay was on, so it must differ from plain; only the
		// render after switching it off must match.
		assertFalse(Arrays.equals(plain, pixels(overlaid)));
		assertArrayEquals(plain, pixels(view.render(100)));
	}
}
