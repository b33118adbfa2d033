package org.cyvirix.lib.widget.colorpick;

/**
 * Hears the colour under the picker: live while it moves (done false), and once more when the
 * finger lifts (done true).
 */
public interface ColorPickCallback {
	void onColorPicked(int color, boolean done);
}
