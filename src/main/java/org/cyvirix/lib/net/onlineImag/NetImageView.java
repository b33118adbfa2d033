/*
 * An ImageView that loads its picture from a URL through its own AsyncImageLoader. It keeps the
 * loaded bitmap in a field so that the next load, or clearImage, can recycle it.
 */
package org.cyvirix.lib.net.onlineImag;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class NetImageView extends ImageView {
	private AsyncImageLoader loader = new AsyncImageLoader();
	private Context context;
	Bitmap bitmap;
	public NetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public final void clearImage() {
		// The view lets go of the bitmap before it is recycled, so it never draws a recycled
		// bitmap.
		super.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	
	public final void setImageUrl(String url, ImageLoadListener listener) {
		Log.w("NetImageView", "ready to set image");
		// The wrapper puts the bitmap into this view first and then forwards to the caller's
		// listener, which may be null.
		this.loader.loadBitmap(url, new ViewLoadListener(this, listener));
	}
}
