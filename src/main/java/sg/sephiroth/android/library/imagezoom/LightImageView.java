package sg.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A light layer: its bitmap stretched over the whole view, drawn with its own paint (blend mode,
 * alpha, and a colour turn set by the level).
 */
public class LightImageView extends ImageView {
	private Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public LightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The light; it belongs to this view from now on, and the one it replaces is recycled. */
	@Override
	public void setImageBitmap(Bitmap bm) {
		if (bitmap != null && bitmap != bm && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = bm;
		invalidate();
	}

	public void setBlendMode(PorterDuffXfermode mode) {
		paint.setXfermode(mode);
		invalidate();
	}

	/** Alpha 0-255. */
	public void setLightAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidate();
	}

	/** Level 0-255 turns the light's colours (see ImageViewTouch.levelFilter). */
	public void setLevel(int level) {
		paint.setColorFilter(ImageViewTouch.levelFilter(level));
		invalidate();
	}

	/** Drops the light and recycles its bitmap. */
	public void clear() {
		Bitmap old = bitmap;
		bitmap = null;
		if (old != null && !old.isRecycled()) {
			old.recycle();
		}
		invalidate();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Paint getPaint() {
		return paint;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
		}
	}
}
