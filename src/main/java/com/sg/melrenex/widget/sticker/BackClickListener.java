package com.sg.melrenex.widget.sticker;

import android.view.View;

/**
 * Closes the bar through its listener. With no listener set, the click does nothing.
 */
final class BackClickListener implements View.OnClickListener {
	final ViewStickerBar bar;

	BackClickListener(ViewStickerBar owner) {
		bar = owner;
	}

	@Override
	public final void onClick(View view) {
		if (bar.listener != null) {
			bar.listener.onStickerReset();
		}
	}
}
