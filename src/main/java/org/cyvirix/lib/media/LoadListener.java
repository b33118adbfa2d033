package org.cyvirix.lib.media;

/**
 * Receives a finished load on the main thread.
 */
public interface LoadListener {
	void onLoaded(LoadResult result);
}
