package org.cyvirix.lib.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.sg.melrenex.manager.resource.WBBorderImageView;

/**
 * An image view for list tiles: an optional white outline, and a colour swatch drawn under the
 * image.
 */
public class BorderImageView extends WBBorderImageView {
	private int swatchColor = Color.TRANSPARENT;

	public BorderImageView(Context context) {
		this(context, null);
	}

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderColor = Color.WHITE;
	}

	/** Switches the outline on or off. */
	public void setDrawBorder(boolean on) {
		drawBorder = on;
		invalidate();
	}

	/** Fills the view with a colour under its image; 0 (transparent) clears it. */
	public void setSwatchColor(int color) {
		swatchColor = color;
		invalidate();
	}

	public void setupBorder() {
		setDrawBorder(true);
	}

	public void setupImage() {
		setSwatchColor(Color.TRANSPARENT);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (swatchColor != Color.TRANSPARENT) {
			canvas.drawColor(swatchColor);
		}
		super.onDraw(canvas);
	}
}
