/*
 * An image button that creates its own ImageDownloader, so it needs a looper on the constructing
 * thread.
 */
package org.cyvirix.lib.onlineImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ImageButtonOnLine extends ImageButton {
	private ImageDownloader downloader = new ImageDownloader();
	public ImageButtonOnLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
