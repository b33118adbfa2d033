package org.cyvirix.lib.sticker.drawonview;

import org.cyvirix.lib.sticker.core.Sticker;

/**
 * Hears what the user does to the stickers of a StickerCanvasView.
 */
public interface StickerCallBack {
	/** The touched sticker, or null when the selection is cleared. */
	void onStickerSelected(Sticker sticker);

	/** The selected sticker's edit handle was tapped. */
	void editButtonClicked();
}
