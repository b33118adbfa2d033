/*
 * Load listener that passes each result to applyLoadResult for its ToggleClickHandler's activity.
 * Unlike ModernLoadCallback, it releases nothing.
 */
package org.cyvirix.lib.picker;

import org.cyvirix.lib.media.LoadListener;
import org.cyvirix.lib.media.LoadResult;

/**
 * Applies a LegacyLoader result to the activity.
 */
final class LegacyLoadCallback
implements LoadListener
{
	final ToggleClickHandler owner;

	LegacyLoadCallback(ToggleClickHandler handler)
	{
		owner = handler;
	}

	public final void onLoaded(LoadResult result) {
		PhotoPickerActivity.applyLoadResult(owner.owner, result);
	}
}
