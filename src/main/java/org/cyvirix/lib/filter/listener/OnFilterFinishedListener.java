package org.cyvirix.lib.filter.listener;

/**
 * Hears that a filter run is over and its result is shown.
 */
public interface OnFilterFinishedListener {
	void postFinished();
}
