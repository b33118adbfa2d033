/*
 * Draws a label's text into a bitmap once, in the constructor, and passes it to the Sticker base.
 * It keeps the text, font index and colour as fields.
 */
package org.cyvirix.instatextview.textview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.cyvirix.lib.sticker.core.Sticker;

/**
 * A label: its text drawn in a font and colour, at a tenth of the view's width in height per line.
 */
public class TextSticker extends Sticker {
	final String text;
	final int fontIndex;
	final int color;

	public TextSticker(int viewWidth, String text, Typeface typeface, int fontIndex, int color) {
		super(viewWidth);
		this.text = text;
		this.fontIndex = fontIndex;
		this.color = color;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setColor(color);
		// The text size is a tenth of the view width, but never under 12. For example, width 720
		// gives size 72, and width 90 gives 12.
		paint.setTextSize(Math.max(12, viewWidth / 10f));
		String[] lines = text.split("\n");
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float lineHeight = metrics.descent - metrics.ascent;
		// Starting at 1 keeps an empty text's bitmap at least one pixel wide.
		float width = 1;
		for (String line : lines) {
			width = Math.max(width, paint.measureText(line));
		}
		Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), (int) Math.ceil(lineHeight * lines.length),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < lines.length; i++) {
			// Ascent is negative, so each baseline sits -ascent below the top of its row, and the
			// first line touches the top edge.
			canvas.drawText(lines[i], 0, i * lineHeight - metrics.ascent, paint);
		}
		setBitmap(bitmap);
	}
}
