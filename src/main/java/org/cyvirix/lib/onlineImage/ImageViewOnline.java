package org.cyvirix.lib.onlineImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewOnline extends ImageView {
	private ImageDownloader downloader = new ImageDownloader();
	/**
	 * An image view that creates its own ImageDownloader; like any Handler owner, it must be built
	 * on a looper thread.
	 */
	public ImageViewOnline(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
