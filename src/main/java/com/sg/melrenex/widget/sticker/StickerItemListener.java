package com.sg.melrenex.widget.sticker;

import org.cyvirix.lib.resource.BaseResource;

/**
 * Receives the sticker tapped in a grid page.
 */
public interface StickerItemListener {
	public void onSelected(BaseResource res);
}
