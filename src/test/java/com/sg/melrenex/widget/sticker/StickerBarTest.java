/*
 * A Robolectric test with native graphics writes a downloaded sticker group, hearts, with items 2
 * and 10 into the STICKER material folder, then builds a ViewStickerBar. The listener records
 * names, more and back in heard, in call order. The test checks the group row, page counts and
 * grid sizes, the drawing of the page dots, two tile taps, the more and back buttons, and the
 * image_new marker, which is read when a bar is built.
 */
package com.sg.melrenex.widget.sticker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import db.qxwmj.zpmhq.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.activity.BaseFragmentActivity;
import org.cyvirix.lib.onlinestore.activity.StoreTypes;
import org.cyvirix.lib.onlinestore.data.manager.MaterialManager;
import org.cyvirix.lib.resource.BaseResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerBarTest {

	private static void png(File file) throws Exception {
		// mkdirs creates the group folder and the numbered item folder under it.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static GridView currentPage(ViewPager pager) {
		// findViewById returns the first grid among the pager's children. It is used only while
		// page 0 is current or only one page exists.
		return (GridView) pager.findViewById(R.id.gridView);
	}

	@Test
	public void showsShippedAndDownloadedGroupsWithTheirPagesAndReportsATappedSticker() throws Exception {
		BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
		File group = new File(MaterialManager.getFolder(activity, StoreTypes.STICKER), "hearts");
		png(new File(group, "group_icon.pdata"));
		png(new File(group, "2/icon.pdata"));
		png(new File(group, "2/main.pdata"));
		png(new File(group, "10/icon.pdata"));
		png(new File(group, "10/main.pdata"));

		ViewStickerBar bar = new ViewStickerBar(activity, null);
		final List<String> heard = new ArrayList<String>();
		bar.setListener(new StickerBarCallback() {
			public void onAddStickerClicked() {
				heard.add("more");
			}

			public void onStickerSelected(BaseResource res) {
				heard.add(res.getName());
			}

			public void onStickerReset() {
				heard.add("back");
			}
		});
		activity.setContentView(bar, new FrameLayout.LayoutParams(500, 400));
		ShadowLooper.idleMainLooper();

		ViewGroup groups = (ViewGroup) ((ViewGroup) bar.findViewById(R.id.horizontalListView1)).getChildAt(0);
		assertEquals(4, groups.getChildCount());
		ViewPager pager = (ViewPager) bar.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		GridView page = currentPage(pager);
		// The starting group's first page holds ten tiles out of its two pages.
		assertEquals(10, page.getAdapter().getCount());
		pager.setCurrentItem(1);
		View dots = bar.findViewById(R.id.indicator);
		// The dots are drawn at their laid-out size, after page 1 was made current.
		Bitmap drawn = Bitmap.createBitmap(dots.getWidth(), dots.getHeight(), Bitmap.Config.ARGB_8888);
		dots.draw(new android.graphics.Canvas(drawn));
		assertEquals(0, drawn.getPixel(244, 6)); // page 0: an open ring
		assertEquals(android.graphics.Color.WHITE, drawn.getPixel(256, 6)); // page 1: filled
		pager.setCurrentItem(0);
		// Back on page 0, tile 0 reports 1sunshine_1.
		page.performItemClick(page.getChildAt(0), 0, 0);

		// Group 3 shows the hearts items on one page of two tiles, and tile 1 reports
		// hearts_name_10.
		groups.getChildAt(3).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager.getAdapter().getCount());
		page = currentPage(pager);
		assertEquals(2, page.getAdapter().getCount());
		page.performItemClick(page.getChildAt(1), 1, 1);

		// vMore calls onAddStickerClicked, and image_back calls onStickerReset.
		bar.findViewById(R.id.vMore).performClick();
		bar.findViewById(R.id.image_back).performClick();
		assertEquals("[1sunshine_1, hearts_name_10, more, back]", heard.toString());
		// With no file named new in the group, the marker stays invisible.
		assertEquals(View.INVISIBLE, bar.findViewById(R.id.image_new).getVisibility());
		png(new File(group, "new"));
		// A freshly built bar sees the new file, while the existing bar was built before the file
		// existed.
		assertEquals(View.VISIBLE, new ViewStickerBar(activity, null).findViewById(R.id.image_new).getVisibility());
	}
}
