/*
 * An image button that creates its own AsyncImageLoader, so it must be constructed on a thread
 * with a looper.
 */
package org.cyvirix.lib.net.onlineImag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ImageButtonOnLine extends ImageButton {
	private AsyncImageLoader loader = new AsyncImageLoader();
	public ImageButtonOnLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
