package org.cyvirix.lib.widget.colorpick;

/**
 * Hears a colour chosen by the user.
 */
public interface ColorSelectListener {
	void onColorSelected(int color);
}
