/*
 * Checks that FrameRenderer.render draws a border set into a transparent 300x200 bitmap. The
 * result must report the set's four insets. Pixels inside each border band must match the colour
 * at (0, 0) of the set's left piece asset. Pixels just past the insets, and in the middle, must
 * stay fully transparent (0).
 */
package com.sg.zenbeno.frame;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;

import com.sg.melrenex.manager.resource.overlay.BorderResourceList;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameRendererTest {

	@Test
	public void rendersPiecesAtTheSetsInsetsAndLeavesTheMiddleClear() {
		Context context = RuntimeEnvironment.getApplication();
		FrameSet set = (FrameSet) new BorderResourceList(context).getRes(9); // b07: 18, 18, 26, 76
		int piece = BitmapUtil.loadAssetBitmap(context, "border/border07/l.png").getPixel(0, 0);
		FrameResult result = FrameRenderer.render(context, 300, 200, set);
		Bitmap frame = result.bitmap;
		assertEquals(300, frame.getWidth());
		assertEquals(200, frame.getHeight());
		assertEquals(18, result.left);
		assertEquals(26, result.top);
		assertEquals(18, result.right);
		assertEquals(76, result.bottom);
		assertEquals(piece, frame.getPixel(0, 0));
		assertEquals(piece, frame.getPixel(17, 100));
		// 199 - 75 is row 124, the first row of the 76-high bottom band (rows 124..199). The clear
		// pixel (281, 123) is one step short of both the right band, which starts at 300 - 18 =
		// 282, and the bottom band.
		assertEquals(piece, frame.getPixel(150, 199 - 75));
		assertEquals(piece, frame.getPixel(299, 25));
		assertEquals(0, frame.getPixel(18, 26));
		assertEquals(0, frame.getPixel(150, 100));
		assertEquals(0, frame.getPixel(281, 123));
	}
}
