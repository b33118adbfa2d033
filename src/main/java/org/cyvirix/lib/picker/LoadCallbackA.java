package org.cyvirix.lib.picker;

import org.cyvirix.lib.media.LoadListener;
import org.cyvirix.lib.media.LoadResult;

/**
 * Applies a LegacyLoader result to the activity.
 */
final class LoadCallbackA
implements LoadListener
{
	final ToggleClickHandler owner;

	LoadCallbackA(ToggleClickHandler handler)
	{
		owner = handler;
	}

	public final void onLoaded(LoadResult result) {
		PhotoPickerActivity.applyLoadResult(owner.owner, result);
	}
}
