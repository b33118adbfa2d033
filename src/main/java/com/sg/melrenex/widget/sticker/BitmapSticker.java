/*
 * A Sticker subtype that only forwards its width to the superclass.
 */
package com.sg.melrenex.widget.sticker;

import org.cyvirix.lib.sticker.core.Sticker;

public final class BitmapSticker extends Sticker 
{
	public BitmapSticker(int width) {
		super(width);
	}
}
