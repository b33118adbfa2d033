/*
 * Checks how ImageResource picks its loader from the location type. An ASSERT icon is read from
 * the app's assets, here a 64-pixel-wide border icon. A CACHE image is read from a PNG the test
 * writes to the cache dir. Looking up a file-system path as an asset, naming an asset that is not
 * there, or an empty name each give null.
 */
package org.cyvirix.lib.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The image and icon are read by their location: an asset, a file path, or nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageResourceTest {

	@Test
	public void loadsFromAssetsFromFilesAndNothingWhenMissing() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File file = new File(context.getCacheDir(), "tile.png");
		Bitmap tile = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		tile.eraseColor(Color.GREEN);
		FileOutputStream out = new FileOutputStream(file);
		// Written as PNG, which is lossless, so the green pixel reads back exactly.
		tile.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		ImageResource res = new ImageResource();
		res.setContext(context);
		res.setIconFileName("border/border_black/icon.png");
		res.setIconType(ResourceLocation.ASSERT);
		res.setImageFileName(file.getPath());
		res.setImageType(ResourceLocation.CACHE);
		assertEquals(64, res.getIconBitmap().getWidth());
		assertEquals(Color.GREEN, res.getImageBitmap().getPixel(1, 1));

		// The same absolute path is now looked up among the assets, where no such file exists.
		res.setImageType(ResourceLocation.ASSERT);
		assertNull(res.getImageBitmap());
		res.setIconFileName("border/missing.png");
		assertNull(res.getIconBitmap());
		res.setImageFileName("");
		assertNull(res.getImageBitmap());
	}
}
