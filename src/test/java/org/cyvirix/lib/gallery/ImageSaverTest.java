/*
 * Tests ImageSaver, which writes a bitmap into a named album under the public Pictures directory
 * and reports the outcome through SaveListener. Before each test, external storage is marked as
 * mounted. saveAndWait then calls save and idles the main looper until the listener answers. A
 * good bitmap must become a single PNG named img plus digits, decode with its pixels, and be
 * passed to the media scanner. A recycled or null bitmap must report failed.
 */
package org.cyvirix.lib.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaverTest {

	/**
	 * The listener fills both lists in step, one entry per callback, so threads.get(i) is the
	 * thread that delivered heard.get(i).
	 */
	final List<String> heard = new ArrayList<String>();
	final List<Thread> threads = new ArrayList<Thread>();

	@Before
	public void mountStorage() {
		// Runs before every test, so each save sees external storage as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private void saveAndWait(Bitmap bitmap) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ImageSaver saver = new ImageSaver(app, "Album", bitmap);
		saver.setListener(new SaveListener() {
			public void onSaved() {
				heard.add("saved");
				threads.add(Thread.currentThread());
			}

			public void onFailed() {
				heard.add("failed");
				threads.add(Thread.currentThread());
			}
		});
		saver.save();
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 seconds. Idling the main looper delivers a callback posted there, and
		// the loop ends at the first entry in heard.
		while (heard.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void savesPngInAlbumAndScansIt() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		bitmap.setPixel(1, 2, Color.BLUE);
		saveAndWait(bitmap);

		assertEquals("saved", heard.get(0));
		assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
		File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Album");
		File[] files = album.listFiles();
		assertEquals(1, files.length);
		// The exact pixel checks below can hold because PNG is lossless.
		assertTrue(files[0].getName().matches("img\\d+\\.png"));
		Bitmap read = BitmapFactory.decodeFile(files[0].getPath());
		assertNotNull(read);
		assertEquals(4, read.getWidth());
		assertEquals(Color.RED, read.getPixel(0, 0));
		assertEquals(Color.BLUE, read.getPixel(1, 2));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getPath()));
	}

	@Test
	public void recycledOrNullBitmapFails() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		bitmap.recycle();
		saveAndWait(bitmap);
		assertEquals("[failed]", heard.toString());
		// heard must be emptied between saves, because saveAndWait stops as soon as heard is
		// non-empty; a leftover entry would end the second wait at once.
		heard.clear();
		saveAndWait(null);
		assertEquals("[failed]", heard.toString());
	}
}
