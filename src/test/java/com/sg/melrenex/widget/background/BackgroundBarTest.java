/*
 * Robolectric tests with native graphics cover the background bar ViewbgBar and BgItemList. Each
 * test first writes a downloaded background group into the folder MaterialManager gives for
 * StoreTypes.BACKGROUND. The group holds 8x8 PNGs for group_icon.pdata and, in a numbered
 * subfolder, main.jdata (plus icon.pdata in the first test), and a params text file. The first
 * test builds the bar and uses tapTile() to open a group and click a tile on the pager's visible
 * page. Callbacks go to picked. The second test loads the materials and reads the fit type of the
 * downloaded item.
 */
package com.sg.melrenex.widget.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import db.qxwmj.zpmhq.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.activity.BaseFragmentActivity;
import org.cyvirix.lib.onlinestore.activity.StoreTypes;
import org.cyvirix.lib.onlinestore.data.manager.MaterialManager;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorResource;
import org.cyvirix.lib.resource.FitType;
import org.cyvirix.lib.resource.ImageResource;
import org.cyvirix.lib.resource.ResourceLocation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundBarTest {
	/**
	 * Callbacks in order, where null marks an onClose.
	 */
	final List<BaseResource> picked = new ArrayList<BaseResource>();
	ViewbgBar bar;

	private static void png(File file) throws Exception {
		// mkdirs also creates the numbered item subfolder when the path has one.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private void tapTile(int group, int tile) {
		ViewGroup groups = (ViewGroup) ((ViewGroup) bar.findViewById(R.id.horizontalListView1)).getChildAt(0);
		groups.getChildAt(group).performClick();
		// Idling lets the pager rebuild its pages for the tapped group before the visible page is
		// searched.
		ShadowLooper.idleMainLooper();
		ViewPager pager = (ViewPager) bar.findViewById(R.id.pager);
		GridView page = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The ViewPager also keeps neighbouring pages as children. The page whose left edge
			// equals the scroll offset is the one on screen.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				page = (GridView) pager.getChildAt(i).findViewById(R.id.gridView);
			}
		}
		// The tile index is passed as both the position and the id.
		page.performItemClick(page.getChildAt(tile), tile, tile);
	}

	@Test
	public void showsTheGroupsAndTheirPagesAndHandsTheTappedTileOn() throws Exception {
		BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
		File wood = new File(MaterialManager.getFolder(activity, StoreTypes.BACKGROUND), "wood");
		png(new File(wood, "group_icon.pdata"));
		png(new File(wood, "1/icon.pdata"));
		png(new File(wood, "1/main.jdata"));
		FileWriter params = new FileWriter(new File(wood, "params"));
		// A first line of 1 leads to FitType.TITLE for the downloaded item, as asserted below. The
		// second test's blank first line leads to SCALE.
		params.write("1\n");
		params.close();

		bar = new ViewbgBar(activity, null);
		bar.setCallback(new BgViewCallback() {
			public void onSelect(BaseResource resource) {
				picked.add(resource);
			}

			public void onClose() {
				picked.add(null);
			}
		});
		activity.setContentView(bar, new FrameLayout.LayoutParams(500, 500));
		ShadowLooper.idleMainLooper();
		// After the wood group is written, the group row has five entries, and the starting
		// group's pager has three pages.
		assertEquals(5, ((ViewGroup) ((ViewGroup) bar.findViewById(R.id.horizontalListView1)).getChildAt(0)).getChildCount());
		assertEquals(3, ((ViewPager) bar.findViewById(R.id.pager)).getAdapter().getCount());

		// Tile 1 of group 0 reports a black ColorResource, and tile 0 of group 1 reports D2. Group
		// 1 has two pages.
		tapTile(0, 1);
		tapTile(1, 0);
		assertEquals(2, ((ViewPager) bar.findViewById(R.id.pager)).getAdapter().getCount());
		// Tile 1 of group 2 reports M2. Tile 0 of group 4 is the downloaded wood item, whose group
		// has one page.
		tapTile(2, 1);
		tapTile(4, 0);
		assertEquals(1, ((ViewPager) bar.findViewById(R.id.pager)).getAdapter().getCount());
		// The back view calls onClose, which adds the trailing null.
		bar.findViewById(R.id.vBack).performClick();

		assertEquals(5, picked.size());
		assertEquals(Color.BLACK, ((ColorResource) picked.get(0)).getColorValue());
		assertEquals("D2", picked.get(1).getName());
		assertEquals(FitType.TITLE, ((ImageResource) picked.get(1)).getFitType());
		assertEquals("M2", picked.get(2).getName());
		assertEquals(FitType.SCALE, ((ImageResource) picked.get(2)).getFitType());
		ImageResource downloaded = (ImageResource) picked.get(3);
		assertEquals("wood_name_1", downloaded.getName());
		assertEquals(FitType.TITLE, downloaded.getFitType());
		// The downloaded item is read from the cache location, and its bitmap is loaded.
		assertEquals(ResourceLocation.CACHE, downloaded.getImageType());
		assertTrue(downloaded.getImageBitmap() != null);
		assertEquals(null, picked.get(4));
	}

	@Test
	public void aDownloadedBackgroundWithABlankFirstParameterIsStretched() throws Exception {
		BaseFragmentActivity activity = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
		File plain = new File(MaterialManager.getFolder(activity, StoreTypes.BACKGROUND), "plain");
		png(new File(plain, "group_icon.pdata"));
		png(new File(plain, "1/main.jdata"));
		FileWriter params = new FileWriter(new File(plain, "params"));
		// The first line is blank, and the second line holds 1.
		params.write("\n1\n");
		params.close();
		// The folder is loaded explicitly here, because no bar is built to trigger it before
		// getMaterials is read.
		MaterialManager.load(activity, StoreTypes.BACKGROUND);
		BgItemList list = new BgItemList(activity, 4, MaterialManager.getMaterials(StoreTypes.BACKGROUND));
		assertEquals(FitType.SCALE, ((ImageResource) list.getRes(0)).getFitType());
	}
}
