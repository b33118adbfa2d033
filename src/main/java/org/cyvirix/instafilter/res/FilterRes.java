package org.cyvirix.instafilter.res;

import android.graphics.Bitmap;

import org.cyvirix.instafilter.FilterTool;
import org.cyvirix.instafilter.FilterType;
import org.cyvirix.lib.resource.ImageResource;

/**
 * A colour filter of the filter bar. Its icon is the thumbnail given by setThumbnail(Bitmap) with the filter
 * applied.
 */
public class FilterRes extends ImageResource {
	private final FilterType filterType;
	private Bitmap thumbnail;

	public FilterRes(FilterType filterType) {
		this.filterType = filterType;
	}

	public FilterType getFilterType() {
		return filterType;
	}

	/** The picture the icon is made from; may be null (no icon). */
	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	@Override
	public Bitmap getIconBitmap() {
		if (thumbnail == null || thumbnail.isRecycled()) {
			return null;
		}
		Bitmap icon = FilterTool.applyFilter(context, thumbnail, filterType);
		return icon == thumbnail ? thumbnail.copy(Bitmap.Config.ARGB_8888, false) : icon;
	}
}
