package org.cyvirix.lib.resource.view;

import org.cyvirix.lib.resource.BaseResource;

/**
 * Hears which resource of a list was chosen.
 */
public interface ResourceItemListener {
	void onResourceChosen(BaseResource res);
}
