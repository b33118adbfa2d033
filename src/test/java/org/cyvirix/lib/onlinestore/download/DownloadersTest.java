/*
 * Runs ImageDownloader and FileDownloader against a RecommendServer on local port 8931 that serves
 * a 10000-byte file from the cache directory. Each test starts a download, then calls waitFor,
 * which idles the main looper until the listener has reported the expected last event. heard
 * records events in arrival order. A successful download must reproduce the served bytes exactly.
 * A missing path must report failure on the main thread, which failed() checks.
 */
package org.cyvirix.lib.onlinestore.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.onlineImage.ImageDownloadListener;
import org.cyvirix.lib.onlineImage.ImageDownloader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.recommend.RecommendServer;

/** The store's downloaders against files served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DownloadersTest {
	final Context context = RuntimeEnvironment.getApplication();
	final List<String> heard = new ArrayList<String>();
	RecommendServer server;
	/**
	 * Filled with (byte) i, so the values wrap every 256 bytes and any shifted, truncated or
	 * padded copy differs from it.
	 */
	byte[] served = new byte[10000];

	@Before
	public void serve() throws Exception {
		// The served file and both download targets all live in the app's cache directory.
		File dir = new File(context.getCacheDir(), "served");
		dir.mkdirs();
		for (int i = 0; i < served.length; i++) served[i] = (byte) i;
		FileOutputStream out = new FileOutputStream(new File(dir, "pack.bin"));
		out.write(served);
		out.close();
		server = new RecommendServer(8931, new File(dir, "none"), dir);
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Failures are heard on the thread that made the downloader, as results are. */
	private void failed() {
		// The thread is written into the entry itself, so a failure heard off the main thread
		// breaks the exact list comparisons.
		heard.add(Looper.myLooper() == Looper.getMainLooper() ? "failed" : "failed off the main thread");
	}

	private void waitFor(String last) throws Exception {
		// Gives up after 300 rounds of 10 ms, about 3 seconds, without failing on its own; a
		// timeout shows up in the assertions that follow.
		for (int i = 0; i < 300 && !heard.contains(last); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void imageDownloaderSavesTheFileOrFails() throws Exception {
		ImageDownloader downloader = new ImageDownloader();
		ImageDownloadListener listener = new ImageDownloadListener() {
			public void onDownloaded(String path) {
				heard.add("saved " + new File(path).getName());
			}

			public void onFailed() {
				failed();
			}
		};
		File saved = new File(context.getCacheDir(), "image.bin");
		downloader.download("http://localhost:8931/img/pack.bin", saved.getPath(), listener);
		waitFor("saved image.bin");
		assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
		// Reuses the same target path and listener. The missing image must add only a failed entry
		// after the saved one, with no second saved.
		downloader.download("http://localhost:8931/img/missing.png", saved.getPath(), listener);
		waitFor("failed");
		assertEquals("[saved image.bin, failed]", heard.toString());
	}

	@Test
	public void fileDownloaderReportsProgressAndTheEnd() throws Exception {
		DownloadListener listener = new DownloadListener() {
			public void onProgress(Integer... values) {
				heard.add("progress " + values[0]);
			}

			public void onFinished(boolean success) {
				heard.add("finished " + success);
			}

			public void onFailed() {
				failed();
			}
		};
		File saved = new File(context.getCacheDir(), "pack.bin");
		FileDownloader downloader = new FileDownloader();
		downloader.setListener(listener);
		downloader.execute("http://localhost:8931/pack.bin", saved.getPath());
		waitFor("finished true");
		assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
		// Only the presence of 100 is checked, not how many progress values came before it.
		assertTrue(heard.contains("progress 100"));

		// A fresh FileDownloader is made for the second run while the listener is reused. Clearing
		// heard lets the exact comparison cover this run alone.
		heard.clear();
		downloader = new FileDownloader();
		downloader.setListener(listener);
		downloader.execute("http://localhost:8931/gone.bin", saved.getPath());
		waitFor("finished false");
		// A missing file must report failed first and then finished false, both heard on the main
		// thread.
		assertEquals("[failed, finished false]", heard.toString());
	}
}
