package org.cyvirix.instafilter.res;

import android.graphics.Bitmap;

import org.cyvirix.instafilter.FilterTool;
import org.cyvirix.instafilter.FilterType;
import org.cyvirix.lib.resource.ImageResource;

/**
 * A colour filter of the filter bar. Its icon is the thumbnail given by a(Bitmap) with the filter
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
	public void a(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	@Override
	public Bitmap c_() {
		if (thumbnail == null || thumbnail.isRecycled()) {
			return null;
		}
		Bitmap icon = FilterTool.applyFilter(h, thumbnail, filterType);
		return icon == thumbnail ? thumbnail.copy(Bitmap.Config.ARGB_8888, false) : icon;
	}
}
