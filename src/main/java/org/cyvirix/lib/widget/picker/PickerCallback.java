package org.cyvirix.lib.widget.picker;

/**
 * Hears when colour picking starts (true) and stops (false).
 */
public interface PickerCallback {
	void onPickStateChanged(Boolean picking);
}
