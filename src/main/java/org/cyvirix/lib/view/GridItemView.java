package org.cyvirix.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.LruCache;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import org.cyvirix.lib.bitmap.OnBitmapLoadedListener;
import org.cyvirix.lib.media.GridItem;
import org.cyvirix.lib.picker.ViewIds;

/**
 * A square cell of the photo grid: the photo's thumbnail, loaded in the background, and a
 * selection mark. Thumbnails are kept in a cache shared by all cells.
 */
public class GridItemView extends FrameLayout {
	private static LruCache<Long, Bitmap> thumbnails;
	private final ImageView image;
	private GridView gridView;
	private long boundId = -1;
	private GridItem item;
	private int size;
	private int cells;

	public GridItemView(Context context) {
		super(context);
		image = new ImageView(context);
		image.setId(ViewIds.itemImage);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		View mark = new View(context);
		mark.setId(ViewIds.selectedMark);
		mark.setBackgroundColor(Color.argb(120, 255, 140, 0));
		mark.setVisibility(INVISIBLE);
		addView(mark, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	/**
	 * Shows item in a size × size cell. cells is how many cells the grid may show at once; the
	 * shared cache keeps that many thumbnails.
	 */
	public void bind(GridItem item, int size, int cells) {
		this.item = item;
		this.size = size;
		this.cells = cells;
		setLayoutParams(new AbsListView.LayoutParams(size, size));
		boundId = item.getId();
		startShared();
		if (thumbnails.maxSize() < cells) {
			thumbnails.resize(cells);
		}
		Bitmap cached = thumbnails.get(item.getId());
		image.setImageBitmap(cached);
		if (cached == null) {
			final long id = item.getId();
			org.cyvirix.lib.bitmap.AsyncPictureLoader.load(getContext(), item.getUri(), Math.max(1, size), new OnBitmapLoadedListener() {
				public void onBitmapLoaded(Bitmap bitmap) {
					if (bitmap == null || thumbnails == null) {
						return;
					}
					thumbnails.put(id, bitmap);
					View shown = gridView == null ? null : gridView.findViewWithTag("GridViewImageView" + id);
					if (shown instanceof ImageView) {
						((ImageView) shown).setImageBitmap(bitmap);
					} else if (boundId == id) {
						image.setImageBitmap(bitmap);
					}
				}
			});
		}
	}

	/** Lets go of the thumbnail shown. */
	public void release() {
		boundId = -1;
		image.setImageBitmap(null);
	}

	/** Shows the bound item again after release. */
	public void start() {
		if (item != null) {
			bind(item, size, cells);
		}
	}

	/** Empties the shared thumbnail cache. */
	public static void releaseShared() {
		if (thumbnails != null) {
			thumbnails.evictAll();
			thumbnails = null;
		}
	}

	/** Makes the shared thumbnail cache when there is none. */
	public static void startShared() {
		if (thumbnails == null) {
			thumbnails = new LruCache<Long, Bitmap>(32);
		}
	}
}
