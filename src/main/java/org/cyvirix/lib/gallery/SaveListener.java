/*
 * A save callback pair: exactly one of the two runs per save, on the saver's handler thread.
 */
package org.cyvirix.lib.gallery;

public interface SaveListener {
	public void onSaved();
	public void onFailed();
}
