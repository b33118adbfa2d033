package com.sg.melrenex.widget.sticker;

import org.cyvirix.lib.resource.BaseResource;

/**
 * Hears the sticker bar: the store button, a tapped sticker, and the back buttons.
 */
public interface StickerBarCallback {
	public void onAddStickerClicked();

	public void onStickerSelected(BaseResource res);

	public void onStickerReset();
}
