/*
 * Receives the shared ModernLoader's result, hands it to the picker activity that started the
 * load, then releases the loader.
 */
package org.cyvirix.lib.picker;

import org.cyvirix.lib.media.LoadListener;
import org.cyvirix.lib.media.LoadResult;
import org.cyvirix.lib.media.ModernLoader;

final class ModernLoadCallback
implements LoadListener
{
	final ToggleClickHandler owner;

	ModernLoadCallback(ToggleClickHandler handler)
	{
		owner = handler;
	}

	public final void onLoaded(LoadResult result) {
		PhotoPickerActivity.applyLoadResult(owner.owner, result);
		ModernLoader.release();
	}
}
