/*
 * Feeds FastBlurFilter.blur and PictureUtil.cropScale tiny bitmaps with sharp colour boundaries,
 * so that where the output changes colour can be checked pixel by pixel, including the identity
 * case and null or recycled input.
 */
package org.cyvirix.lib.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The blur and crop-scale rules the blurred and mosaic backgrounds rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureRulesTest {

	/**
	 * Splits the bitmap at x = w / 2: columns left of that get left, the rest get right. With w =
	 * 40 the edge falls between columns 19 and 20.
	 */
	private static Bitmap halves(int w, int h, int left, int right) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				bitmap.setPixel(x, y, x < w / 2 ? left : right);
		return bitmap;
	}

	@Test
	public void blurSpreadsAnEdgeAndRadiusZeroChangesNothing() {
		Bitmap bitmap = halves(40, 10, Color.BLACK, Color.WHITE);
		// Radius 0 must return the same object and leave it unchanged, so the blur below still
		// starts from a sharp edge.
		assertSame(bitmap, FastBlurFilter.blur(bitmap, 0, true));
		assertEquals(Color.BLACK, bitmap.getPixel(19, 5));

		Bitmap blurred = FastBlurFilter.blur(bitmap, 4, true);
		int nearEdge = Color.red(blurred.getPixel(19, 5));
		// Column 19 is the last black column. Radius 4 must mix in some white without reaching
		// either extreme, and column 21 on the white side must be lighter. Columns 0 and 39 lie 19
		// columns from the edge, beyond the radius, so they keep their colour.
		assertTrue(nearEdge > 40 && nearEdge < 215);
		assertTrue(Color.red(blurred.getPixel(21, 5)) > nearEdge);
		assertEquals(Color.BLACK, blurred.getPixel(0, 5));
		assertEquals(Color.WHITE, blurred.getPixel(39, 5));
	}

	@Test
	public void cropScaleCutsTheCentreToTheAskedShape() {
		// 30x10: a red band 10 wide in the middle between blue sides.
		Bitmap src = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.BLUE);
		for (int y = 0; y < 10; y++)
			for (int x = 10; x < 20; x++)
				src.setPixel(x, y, Color.RED);

		// A 1:1 cut from the 30x10 source keeps the central 10x10 square, x 10..19, which is all
		// red band. Scaling it to 20x20 keeps even near-corner pixels red.
		Bitmap square = PictureUtil.cropScale(src, 20, 20);
		assertNotSame(src, square);
		assertEquals(20, square.getWidth());
		assertEquals(20, square.getHeight());
		assertEquals(Color.RED, square.getPixel(1, 1));
		assertEquals(Color.RED, square.getPixel(18, 18));

		// Asking for the source's own size still returns a new bitmap, and nothing is cut, so the
		// blue left column survives.
		Bitmap same = PictureUtil.cropScale(src, 30, 10);
		assertNotSame(src, same);
		assertEquals(Color.BLUE, same.getPixel(0, 0));

		src.recycle();
		// A recycled source and a null source both give null rather than a bitmap.
		assertNull(PictureUtil.cropScale(src, 5, 5));
		assertNull(PictureUtil.cropScale(null, 5, 5));
	}
}
