/*
 * Pins down the colour rule of each picture filter, and the asynchronous path that applies one.
 * The first test runs FilterTool.applyFilter for every listed FilterType on a solid 6x4 bitmap of
 * (100, 150, 200) and compares one pixel with fixed RGB triples; ORIGINAL must return the very
 * same bitmap. The second test picks filters from FilterResourceSource and passes them to
 * FilterProcessor.startFilter. It pumps the main looper until the listener fires, then checks the
 * callback's thread and its bitmap.
 */
package org.cyvirix.instafilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.sg.melrenex.manager.resource.overlay.FilterResourceSource;
import com.sg.melrenex.view.FilterProcessor;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.resource.BaseResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterRulesTest {
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * With one colour in every pixel, any single sampled pixel stands for the whole filtered
	 * result, wherever the filter is sampled.
	 */
	private static Bitmap solid(int color) {
		Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/**
	 * Each channel may differ from the expected value by 1, so rounding in the filter arithmetic
	 * does not fail the test.
	 */
	private static void assertRgb(String name, int r, int g, int b, int actual) {
		assertEquals(name + " red", r, Color.red(actual), 1);
		assertEquals(name + " green", g, Color.green(actual), 1);
		assertEquals(name + " blue", b, Color.blue(actual), 1);
	}

	@Test
	public void eachFilterChangesAKnownPixelByItsRule() {
		Bitmap source = solid(Color.rgb(100, 150, 200));
		assertSame(source, FilterTool.applyFilter(context, source, FilterType.ORIGINAL));
		int[][] expected = {
				{130, 158, 160}, // WARM: red and green up, blue down
				{75, 155, 240}, // COOL: the other way
				{141, 141, 141}, // MONO: luminance in each channel
				{192, 171, 134}, // SEPIA
				{71, 150, 237}, // VIVID: more saturated
				{120, 155, 190}}; // FADE: less contrast, lifted
		FilterType[] types = {FilterType.WARM, FilterType.COOL, FilterType.MONO, FilterType.SEPIA, FilterType.VIVID, FilterType.FADE};
		// types and expected are parallel arrays: entry i of types must match row i of expected.
		for (int i = 0; i < types.length; i++) {
			Bitmap result = FilterTool.applyFilter(context, source, types[i]);
			assertEquals(6, result.getWidth());
			assertRgb(types[i].name(), expected[i][0], expected[i][1], expected[i][2], result.getPixel(3, 2));
		}
	}

	@Test
	public void processorHandsTheFilteredPictureBackOnTheMainThread() throws Exception {
		FilterResourceSource filters = new FilterResourceSource(context);
		assertEquals("Original", filters.getRes(0).getName());
		assertEquals("Warm", filters.getRes(1).getName());
		Bitmap source = solid(Color.rgb(100, 150, 200));
		final List<Bitmap> results = new ArrayList<Bitmap>();
		final List<Thread> threads = new ArrayList<Thread>();
		OnPostFilteredListener listener = new OnPostFilteredListener() {
			public void postFiltered(Bitmap filtered) {
				results.add(filtered);
				threads.add(Thread.currentThread());
			}
		};
		// Warm runs before Original, so results[0] is the filtered copy and results[1] is
		// Original's result. Waiting for each result before starting the next keeps that order.
		for (BaseResource filter : new BaseResource[] {filters.getRes(1), filters.getRes(0)}) {
			int before = results.size();
			FilterProcessor.startFilter(context, source, filter, null, listener);
			long end = System.currentTimeMillis() + 10000;
			// Waits up to 10 seconds for one new result. Idling the main looper runs a callback
			// that was posted there, which the thread check below depends on.
			while (results.size() == before && System.currentTimeMillis() < end) {
				Thread.sleep(10);
				ShadowLooper.idleMainLooper();
			}
		}
		assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
		assertEquals(6, results.get(0).getWidth());
		assertEquals(4, results.get(0).getHeight());
		assertRgb("warm", 130, 158, 160, results.get(0).getPixel(0, 0));
		// Going through the processor, Original also hands back the source object itself, as
		// applyFilter does for ORIGINAL.
		assertSame(source, results.get(1));
	}
}
