package com.sg.melrenex.widget.sticker;

import android.content.Context;

import org.cyvirix.lib.onlinestore.data.manager.MaterialManager;

/**
 * The sticker lists of the groups, built-in and downloaded, and the page count of one group.
 */
public final class StickerCollection {
	private final Context context;
	private int groupIndex;

	public StickerCollection(Context context) {
		this.context = context;
	}

	public StickerCollection(Context context, int groupIndex) {
		this.context = context;
		this.groupIndex = groupIndex;
	}

	public StickerListSource getStickerSource(int group) {
		return new StickerListSource(context, group, MaterialManager.getStickers());
	}

	public int getPageCount() {
		return StickerGroupSource.getPageCount(groupIndex);
	}
}
