/*
 * Wraps each FilterType constant in a FilterRes, built once in the constructor, and serves them by
 * index to ResourceManager callers; getCount and getRes both read that one fixed array, and an
 * index outside it throws.
 */
package com.sg.melrenex.manager.resource.overlay;

import android.content.Context;

import db.melrenex.app.R;

import org.cyvirix.instafilter.FilterType;
import org.cyvirix.instafilter.res.FilterRes;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.manager.ResourceManager;

/**
 * 滤镜列表: Original first, then the colour filters, in display order.
 */
public final class FilterResourceSource implements ResourceManager
{
	private final FilterRes[] filters;

	public FilterResourceSource(Context context)
	{
		FilterType[] types = FilterType.values();
		filters = new FilterRes[types.length];
		for (int i = 0; i < types.length; i++) {
			// The enum name keeps its first character and lowercases the rest, so WARM becomes
			// "Warm".
			String name = types[i].name().charAt(0) + types[i].name().substring(1).toLowerCase();
			filters[i] = new FilterRes(types[i]);
			filters[i].setContext(context);
			filters[i].setName(name);
			// ORIGINAL shows a localized string resource as its label, while the other filters
			// show the derived name.
			filters[i].setShowText(types[i] == FilterType.ORIGINAL ? context.getResources().getString(R.string.crop_nofilter) : name);
		}
	}

	@Override
	public final BaseResource getRes(int index)
	{
		return filters[index];
	}

	@Override
	public final int getCount()
	{
		return filters.length;
	}
}
