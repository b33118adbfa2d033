/*
 * Watches a PhotoGridAdapter's data set for a PhotoGridFragment, which registers it; both the
 * change and invalidate callbacks do nothing.
 */
package org.cyvirix.lib.picker;

import android.database.DataSetObserver;

final class AdapterChangeObserver extends DataSetObserver
{
	final PhotoGridFragment fragment;

	AdapterChangeObserver(PhotoGridFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void onChanged()
	{
	}

	public final void onInvalidated()
	{
	}
}
