/*
 * Callback the background bar reports to; ViewbgBarItemListener passes each picked resource to
 * onSelect.
 */
package com.sg.melrenex.widget.background;

import org.cyvirix.lib.resource.BaseResource;

public interface BgViewCallback {
	public void onSelect(final BaseResource resource);

	public void onClose();
}
