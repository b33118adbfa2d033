package sg.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sg.zenbeno.frame.FrameRenderer;
import com.sg.zenbeno.frame.FrameResult;
import com.sg.zenbeno.frame.FrameSet;

import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;
import org.cyvirix.lib.resource.BaseResource;

/**
 * The picture of the square: fitted or filling, moved with one finger, scaled and turned with two,
 * and drawn with its effects: a frame, a drop shadow, a glow, soft edges, round corners, a blend
 * layer, and the overlay modes in which it sits smaller over a copy of itself (or over the
 * secondary shader). render(size) renders exactly what the view shows at another size.
 */
public class ImageViewTouch extends ImageView {
	/** Part of the picture's longest side taken by the shadow and glow, and the overlay's front scale. */
	private static final float HALO = 0.03f, FRONT = 0.8f;

	private Bitmap original;
	private Bitmap filtered;
	private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
	private final Matrix user = new Matrix();
	private boolean scaleEnabled = true, rotateEnabled = true, picking;

	private FrameSet frame;
	private FrameResult frameCache;
	private boolean overlay, secondary, glow, shadow;
	private Shader shader;
	private float zoom;
	private int softEdge, corner;
	private Bitmap blend, blurred;
	private PorterDuffXfermode blendMode;
	private int blendAlpha = 255, blendLevel;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private float lastX, lastY, lastDistance, lastAngle;
	private boolean pinching;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The original picture; a new one resets the moves and drops the filtered copy. */
	@Override
	public void setImageBitmap(Bitmap bm) {
		original = bm;
		filtered = null;
		user.reset();
		dropCaches();
		invalidate();
	}

	/** The filtered picture, shown instead of the original; null shows the original. */
	public void setFilteredBitmap(Bitmap bitmap) {
		filtered = bitmap;
		dropCaches();
	}

	/** Redraws after a change of bitmaps or effects. */
	public void redraw() {
		invalidate();
	}

	/** Releases what was made for drawing: the frame, the blurred copy and the blend layer. */
	public void release() {
		dropCaches();
		frame = null;
		if (blend != null && !blend.isRecycled()) {
			blend.recycle();
		}
		blend = null;
		invalidate();
	}

	public void setDisplayType(DisplayType type) {
		displayType = type;
	}

	public DisplayType getDisplayType() {
		return displayType;
	}

	/** Shows the picture again as its display type places it. */
	public void resetDisplay() {
		user.reset();
		invalidate();
	}

	/** Picture-to-view matrix, as drawn now. */
	public Matrix getDisplayMatrix() {
		Matrix m = base(getWidth(), getHeight());
		m.postConcat(user);
		return m;
	}

	public void setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
	}

	public void setRotateEnabled(boolean enabled) {
		rotateEnabled = enabled;
	}

	/** While the straw picks a colour the picture takes no touches. */
	public void setPicking(boolean on) {
		picking = on;
	}

	/** The frame drawn round the picture; null, or the frame "b00", draws none. */
	public void setFrame(BaseResource res) {
		frame = res instanceof FrameSet && !"b00".equals(res.getName()) ? (FrameSet) res : null;
		dropFrame();
		invalidate();
	}

	public void setOverlay(boolean on) {
		overlay = on;
		invalidate();
	}

	public void setSecondary(boolean on) {
		secondary = on;
		invalidate();
	}

	/** Fills the back of the secondary mode; null shows the picture blurred there. */
	public void setSecondaryShader(Shader s) {
		shader = s;
		invalidate();
	}

	/** Zoom of the secondary mode's back, -180 to 180 (0 is none). */
	public void setSecondaryZoom(float value) {
		zoom = value;
		invalidate();
	}

	public void setGlow(boolean on) {
		glow = on;
		invalidate();
	}

	public void setShadow(boolean on) {
		shadow = on;
		invalidate();
	}

	/** Soft edge width: 0 is none, 150 fades the outer 15% of the short side. */
	public void setSoftEdge(int width) {
		softEdge = width;
		invalidate();
	}

	/** Corner rounding 0-25: 25 rounds by half the short side. */
	public void setCorner(int level) {
		corner = level;
		invalidate();
	}

	/** A layer blended over the picture. */
	public void setBlendBitmap(Bitmap bitmap) {
		if (blend != null && blend != bitmap && !blend.isRecycled()) {
			blend.recycle();
		}
		blend = bitmap;
		invalidate();
	}

	public void setBlendMode(PorterDuffXfermode mode) {
		blendMode = mode;
		invalidate();
	}

	/** Alpha of the blend layer, 0-255. */
	public void setBlendAlpha(int alpha) {
		blendAlpha = alpha;
		invalidate();
	}

	/** Level of the blend layer, 0-255: turns its hue. */
	public void setBlendLevel(int level) {
		blendLevel = level;
		invalidate();
	}

	/** A new size × size bitmap of the picture as the view shows it, clear where it doesn't. */
	public Bitmap render(int size) {
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		if (getWidth() > 0 && getHeight() > 0) {
			Matrix m = getDisplayMatrix();
			m.postScale((float) size / getWidth(), (float) size / getHeight());
			drawPicture(new Canvas(result), m, size, size);
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawPicture(canvas, getDisplayMatrix(), getWidth(), getHeight());
	}

	/** Level 0-255 turns the colours round the red axis by up to a full circle; 0 leaves them. */
	static ColorFilter levelFilter(int level) {
		if (level == 0) {
			return null;
		}
		ColorMatrix m = new ColorMatrix();
		m.setRotate(0, level * 360f / 255f);
		return new ColorMatrixColorFilter(m);
	}

	private Bitmap picture() {
		Bitmap pic = filtered != null && !filtered.isRecycled() ? filtered : original;
		return pic == null || pic.isRecycled() ? null : pic;
	}

	private Matrix base(float width, float height) {
		Matrix m = new Matrix();
		Bitmap pic = picture();
		if (pic != null && width > 0 && height > 0) {
			float sx = width / pic.getWidth(), sy = height / pic.getHeight();
			float s = displayType == DisplayType.FILL_TO_SCREEN ? Math.max(sx, sy) : Math.min(sx, sy);
			m.postScale(s, s);
			m.postTranslate((width - pic.getWidth() * s) / 2, (height - pic.getHeight() * s) / 2);
		}
		return m;
	}

	private void drawPicture(Canvas canvas, Matrix m, int width, int height) {
		Bitmap pic = picture();
		if (pic == null) {
			return;
		}
		int w = pic.getWidth(), h = pic.getHeight();
		Matrix pm = new Matrix(m);
		if (overlay || secondary) {
			drawBack(canvas, pic, m, width, height);
			pm.postScale(FRONT, FRONT, width / 2f, height / 2f);
		}
		RectF rect = new RectF(0, 0, w, h);
		float halo = HALO * Math.max(w, h);
		if (shadow) {
			halo(canvas, pm, rect, Color.BLACK, halo, halo);
		}
		if (glow) {
			halo(canvas, pm, rect, Color.WHITE, halo, 0);
		}
		int layer = canvas.saveLayer(null, null);
		canvas.concat(pm);
		if (frame != null) {
			FrameResult fr = frame(w, h);
			canvas.drawBitmap(fr.bitmap, null, rect, paint);
			canvas.drawBitmap(pic, null, new RectF(fr.left, fr.top, w - fr.right, h - fr.bottom), paint);
		} else {
			canvas.drawBitmap(pic, 0, 0, paint);
		}
		if (blend != null && !blend.isRecycled()) {
			Paint p = new Paint(paint);
			p.setXfermode(blendMode);
			p.setAlpha(blendAlpha);
			p.setColorFilter(levelFilter(blendLevel));
			canvas.drawBitmap(blend, null, rect, p);
		}
		if (corner > 0) {
			float r = corner / 50f * Math.min(w, h);
			Path corners = new Path();
			corners.setFillType(Path.FillType.EVEN_ODD);
			corners.addRect(rect, Path.Direction.CW);
			corners.addRoundRect(rect, r, r, Path.Direction.CW);
			canvas.drawPath(corners, mask(PorterDuff.Mode.DST_OUT, null));
		}
		if (softEdge > 0) {
			float f = softEdge / 1000f * Math.min(w, h);
			fade(canvas, new RectF(0, 0, f, h), 0, 0, f, 0);
			fade(canvas, new RectF(w - f, 0, w, h), w, 0, w - f, 0);
			fade(canvas, new RectF(0, 0, w, f), 0, 0, 0, f);
			fade(canvas, new RectF(0, h - f, w, h), 0, h, 0, h - f);
		}
		canvas.restoreToCount(layer);
	}

	/** The overlay modes' back: the picture filling the view, dimmed, or the secondary's shader or blurred picture, zoomed. */
	private void drawBack(Canvas canvas, Bitmap pic, Matrix m, int width, int height) {
		float grow = 1 + Math.abs(zoom) / 180f;
		if (secondary && shader != null) {
			Paint p = new Paint();
			Matrix local = new Matrix(m);
			local.postScale(grow, grow, width / 2f, height / 2f);
			shader.setLocalMatrix(local);
			p.setShader(shader);
			canvas.drawRect(0, 0, width, height, p);
			return;
		}
		Bitmap back = pic;
		if (secondary) {
			if (blurred == null) {
				Bitmap small = Bitmap.createScaledBitmap(pic, Math.max(1, pic.getWidth() / 4), Math.max(1, pic.getHeight() / 4), true);
				blurred = FastBlurFilter.blur(small, 8, true);
			}
			back = blurred;
		}
		Matrix fill = new Matrix();
		float s = Math.max((float) width / back.getWidth(), (float) height / back.getHeight());
		fill.postScale(s, s);
		fill.postTranslate((width - back.getWidth() * s) / 2, (height - back.getHeight() * s) / 2);
		if (secondary) {
			fill.postScale(grow, grow, width / 2f, height / 2f);
		}
		Paint p = new Paint(paint);
		p.setAlpha(secondary ? 255 : 110);
		canvas.drawBitmap(back, fill, p);
	}

	/** Soft layers round the picture rect, offset by (offset, offset). */
	private void halo(Canvas canvas, Matrix pm, RectF rect, int color, float size, float offset) {
		canvas.save();
		canvas.concat(pm);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setAlpha(45);
		for (int i = 1; i <= 5; i++) {
			float grow = size * i / 5;
			canvas.drawRect(rect.left - grow + offset, rect.top - grow + offset, rect.right + grow + offset,
					rect.bottom + grow + offset, p);
		}
		canvas.restore();
	}

	private void fade(Canvas canvas, RectF strip, float x0, float y0, float x1, float y1) {
		canvas.drawRect(strip, mask(PorterDuff.Mode.DST_IN,
				new LinearGradient(x0, y0, x1, y1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)));
	}

	private static Paint mask(PorterDuff.Mode mode, Shader gradient) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setXfermode(new PorterDuffXfermode(mode));
		p.setShader(gradient);
		return p;
	}

	/** The frame for a w × h picture, drawn at about 480 pixels on its long side so its edges keep their look. */
	private FrameResult frame(int w, int h) {
		if (frameCache == null) {
			float k = Math.max(1, Math.max(w, h) / 480f);
			frameCache = FrameRenderer.render(getContext(), Math.max(1, (int) (w / k)), Math.max(1, (int) (h / k)), frame);
			frameCache.left = (int) (frameCache.left * k);
			frameCache.top = (int) (frameCache.top * k);
			frameCache.right = (int) (frameCache.right * k);
			frameCache.bottom = (int) (frameCache.bottom * k);
		}
		return frameCache;
	}

	private void dropFrame() {
		if (frameCache != null && !frameCache.bitmap.isRecycled()) {
			frameCache.bitmap.recycle();
		}
		frameCache = null;
	}

	private void dropCaches() {
		dropFrame();
		if (blurred != null && !blurred.isRecycled()) {
			blurred.recycle();
		}
		blurred = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (picking || picture() == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pinching = false;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				pinching = true;
				lastDistance = distance(event);
				lastAngle = angle(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pinching && event.getPointerCount() >= 2) {
				float mx = (event.getX(0) + event.getX(1)) / 2, my = (event.getY(0) + event.getY(1)) / 2;
				float d = distance(event), a = angle(event);
				if (scaleEnabled && lastDistance > 0) {
					user.postScale(d / lastDistance, d / lastDistance, mx, my);
				}
				if (rotateEnabled) {
					user.postRotate(a - lastAngle, mx, my);
				}
				lastDistance = d;
				lastAngle = a;
			} else if (!pinching) {
				user.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
