/*
 * Checks that BitmapCacheWriter and BitmapCache agree on one location. The directory is the app's
 * cache dir, with no trailing slash. A bitmap written under a key becomes a file named by the key
 * and reads back with its size and pixels. A null bitmap writes no file.
 */
package org.cyvirix.lib.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCacheTest {

	@Test
	public void writerAndReaderShareOneFileUnderTheKey() {
		String dir = BitmapCache.getCacheDirPath();
		assertEquals(RuntimeEnvironment.getApplication().getCacheDir().getPath(), dir);
		assertFalse(dir.endsWith("/"));
		// Nothing has been written under this key yet, so reading it gives null rather than
		// throwing.
		assertNull(BitmapCache.readBitmap("square_share_img"));

		Bitmap bitmap = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.MAGENTA);
		BitmapCacheWriter.write("square_share_img", bitmap);
		assertTrue(new File(dir + "/square_share_img").exists());
		Bitmap read = BitmapCache.readBitmap("square_share_img");
		assertEquals(5, read.getWidth());
		assertEquals(Color.MAGENTA, read.getPixel(4, 3));

		// A null bitmap is accepted without an exception; it just leaves no file behind.
		BitmapCacheWriter.write("none", null);
		assertFalse(new File(dir + "/none").exists());
	}
}
