package com.sg.melrenex.widget.background;

import org.cyvirix.lib.resource.Res;

/**
 * Receives background picks made on the pages of ViewbgBar.
 */
public interface BgViewCallback {
	public void onSelect(final Res resource);

	public void onClose();
}
