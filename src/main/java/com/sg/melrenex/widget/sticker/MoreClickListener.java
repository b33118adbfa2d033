package com.sg.melrenex.widget.sticker;

import android.view.View;

/**
 * Opens the sticker store through the bar's listener. With no listener set, the click does nothing.
 */
final class MoreClickListener implements View.OnClickListener {
	final ViewStickerBar bar;

	MoreClickListener(ViewStickerBar owner) {
		bar = owner;
	}

	@Override
	public final void onClick(View view) {
		if (bar.listener != null) {
			bar.listener.onAddStickerClicked();
		}
	}
}
