/*
 * A Robolectric test with native graphics lays out a ViewSizeFilterLayout at 1000x300 and reads
 * its item views directly. In each item, child 0 is an ImageView icon and child 1 is a TextView
 * label. A listener records the name of each picked resource. The test checks the item count and
 * the first two labels. It compares the centre pixels of the original, warm and mono icons, and
 * checks that clicking an item reports that item's name.
 */
package com.sg.melrenex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import db.qxwmj.zpmhq.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterBarTest {

	@Test
	public void listsOriginalAndTheFiltersOverTheDemoCropAndReportsThePick() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewSizeFilterLayout bar = new ViewSizeFilterLayout(activity, null);
		activity.setContentView(bar, new FrameLayout.LayoutParams(1000, 300));
		final List<String> picked = new ArrayList<String>();
		bar.setSelectionListener(new FilterSelectListener() {
			public void onFilterSelected(BaseResource res) {
				picked.add(res.getName());
			}
		});
		// The list's first child is the row that holds the seven item views.
		ViewGroup items = (ViewGroup) ((ViewGroup) bar.findViewById(R.id.horizontalListView2)).getChildAt(0);
		assertEquals(7, items.getChildCount());
		assertEquals("Original", ((TextView) ((ViewGroup) items.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("Warm", ((TextView) ((ViewGroup) items.getChildAt(1)).getChildAt(1)).getText().toString());

		// The pixel at 65 is half of the 130-pixel icon width asserted below.
		int original = icon(items, 0).getPixel(65, 65);
		int warm = icon(items, 1).getPixel(65, 65);
		int mono = icon(items, 3).getPixel(65, 65);
		assertEquals(130, icon(items, 0).getWidth());
		assertNotEquals(original, warm);
		// The test expects warm to equal min(255, red × 1.1 + 20), within 2. For example, an
		// original red of 100 should become 130.
		assertEquals(Math.min(255, Color.red(original) * 1.1 + 20), Color.red(warm), 2);
		// The mono icon's centre has equal red and blue.
		assertEquals(Color.red(mono), Color.blue(mono));

		// Clicking item 1 calls the listener with the Warm resource.
		items.getChildAt(1).performClick();
		assertEquals("[Warm]", picked.toString());
	}

	private static Bitmap icon(ViewGroup items, int i) {
		ImageView image = (ImageView) ((ViewGroup) items.getChildAt(i)).getChildAt(0);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}
}
