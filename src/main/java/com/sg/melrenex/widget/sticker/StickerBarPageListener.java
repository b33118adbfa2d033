package com.sg.melrenex.widget.sticker;

import org.cyvirix.lib.resource.BaseResource;

public final class StickerBarPageListener implements StickerItemListener {
	final ViewStickerBar bar;

	public StickerBarPageListener(ViewStickerBar bar) {
		this.bar = bar;
	}

	@Override
	public final void onSelected(BaseResource res) {
		// Picks are dropped while the bar has no listener set.
		if (bar.listener != null) {
			bar.listener.onStickerSelected(res);
		}
	}
}
