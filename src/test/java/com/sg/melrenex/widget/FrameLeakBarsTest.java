/*
 * Robolectric tests with native graphics cover two picker bars, SquareFrameBarView and
 * SquareLeakBar. show() puts a bar in a FrameLayout 1000 wide, makes it the activity's content and
 * idles the main looper, so work posted during setup has run before views are read. items()
 * reaches a list's item row, and icon() reaches an item's bitmap. Both tests record listener
 * callbacks in heard. JUnit makes a new test object for each test method, so heard starts empty in
 * each test.
 */
package com.sg.melrenex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sg.zenbeno.frame.FrameSet;

import db.qxwmj.zpmhq.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ImageResource;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameLeakBarsTest {
	Activity activity;
	final List<Object> heard = new ArrayList<Object>();

	@Before
	public void setUp() {
		// The activity is rebuilt before every test, so show() never adds a second content view to
		// a used activity.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private <T extends View> T show(T bar) {
		FrameLayout root = new FrameLayout(activity);
		root.addView(bar, new FrameLayout.LayoutParams(1000, ViewGroup.LayoutParams.WRAP_CONTENT));
		activity.setContentView(root);
		// Idling runs whatever the bar posted to the main thread while it was built and attached.
		ShadowLooper.idleMainLooper();
		return bar;
	}

	private static ViewGroup items(View bar, int listId) {
		// The list's child 0 is the row that holds the item views.
		return (ViewGroup) ((ViewGroup) bar.findViewById(listId)).getChildAt(0);
	}

	private static Bitmap icon(View item) {
		ImageView image = (ImageView) ((ViewGroup) item).getChildAt(0);
		// A missing drawable gives null rather than a ClassCastException or NullPointerException,
		// so the loop's assertNotNull can report which icon index is empty.
		return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void frameBarListsEighteenFramesAndReportsTheTappedOne() {
		SquareFrameBarView bar = show(new SquareFrameBarView(activity));
		bar.setListener(new ResourceSelectListener() {
			public void onResourceSelected(BaseResource res) {
				heard.add(res);
			}
		});
		ViewGroup items = items(bar, R.id.horizontalListView22);
		assertEquals(18, items.getChildCount());
		for (int i = 0; i < 18; i++) {
			assertNotNull("icon " + i, icon(items.getChildAt(i)));
		}
		// The second click goes to item 4 of the row as looked up again after the first click.
		items.getChildAt(1).performClick();
		items = items(bar, R.id.horizontalListView22);
		items.getChildAt(4).performClick();
		// heard keeps click order, so index 0 is from item 1 and index 1 is from item 4.
		assertEquals("b_white", ((FrameSet) heard.get(0)).getName());
		assertEquals("b02", ((FrameSet) heard.get(1)).getName());
	}

	@Test
	public void leakBarShowsBlendedIconsAndReportsLeaksValuesAndMode() {
		SquareLeakBar bar = show(new SquareLeakBar(activity));
		bar.setListener(new LeakChangeListener() {
			public void onLeakResourceChanged(ImageResource res) {
				heard.add(res.getName());
			}

			public void onLeakValueChanged(int index, int value) {
				heard.add(index + "=" + value);
			}
		});
		ViewGroup items = items(bar, R.id.horizontalListView2);
		assertEquals(15, items.getChildCount());
		Bitmap demo = BitmapUtil.loadAssetBitmap(activity, "filter/img_filter_demo.jpg");
		// The centre of the demo asset is the reference colour for the icons.
		int demoCentre = demo.getPixel(demo.getWidth() / 2, demo.getHeight() / 2);
		Bitmap original = icon(items.getChildAt(0));
		// Item 0's icon matches the demo centre exactly, so the first item shows the demo
		// unchanged.
		assertEquals(demoCentre, original.getPixel(original.getWidth() / 2, original.getHeight() / 2));
		Bitmap leak = icon(items.getChildAt(1));
		int lit = leak.getPixel(leak.getWidth() / 2, leak.getHeight() / 2);
		assertNotEquals(demoCentre, lit);
		// No channel drops below the demo's, so the blend for item 1 only brightens the centre.
		assertTrue(Color.red(lit) >= Color.red(demoCentre) && Color.green(lit) >= Color.green(demoCentre)
				&& Color.blue(lit) >= Color.blue(demoCentre));

		// The click reports B2, and the two slider calls report index 0 for alpha and index 1 for
		// hue, each with its value.
		items.getChildAt(2).performClick();
		shadowSeek((SeekBar) bar.findViewById(R.id.seekAlpha), 40);
		shadowSeek((SeekBar) bar.findViewById(R.id.seekHue), 90);
		assertEquals("[B2, 0=40, 1=90]", heard.toString());

		// Border mode starts on, and each click on TopBgChange flips it.
		assertTrue(bar.isBorderMode());
		bar.findViewById(R.id.TopBgChange).performClick();
		assertFalse(bar.isBorderMode());
		bar.findViewById(R.id.TopBgChange).performClick();
		assertTrue(bar.isBorderMode());
	}

	/** A drag by the user: the listener hears it with fromUser true. */
	private static void shadowSeek(SeekBar seek, int progress) {
		// The listener is called directly, so the SeekBar's own progress stays where it was, and
		// only the listener sees the new value.
		org.robolectric.Shadows.shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, progress, true);
	}
}
