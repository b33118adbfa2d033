package org.cyvirix.lib.widget.b;

/**
 * Hears a colour chosen by the user.
 */
public interface a_2 {
	void onColorSelected(int color);
}
