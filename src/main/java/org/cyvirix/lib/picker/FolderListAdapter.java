/*
 * Adapter over a LoadResult for the album ListView. Positions follow result.folders, labels come
 * from result.names at the same index, and getItem returns that folder's GridItem list.
 */
package org.cyvirix.lib.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.cyvirix.lib.media.LoadResult;

/**
 * The photo folders: each row shows a folder's name and photo count; the item is its photos.
 */
final class FolderListAdapter extends BaseAdapter {
	private final Context context;
	private final LoadResult result;

	FolderListAdapter(Context context, LoadResult result) {
		this.context = context;
		this.result = result;
	}

	@Override
	public int getCount() {
		return result.folders.size();
	}

	@Override
	public Object getItem(int position) {
		return result.folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	String getLabel(int position) {
		return result.names.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row only when it is a TextView.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// 14 dp of padding in pixels; at density 2 that is 28.
		int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
		row.setPadding(pad, pad, pad, pad);
		row.setTextColor(Color.WHITE);
		// The row reads as name plus count, e.g. "Camera (12)" for twelve photos.
		row.setText(getLabel(position) + " (" + result.folders.get(position).size() + ")");
		return row;
	}
}
