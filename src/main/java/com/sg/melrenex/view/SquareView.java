/*
 * A square editing view built from child views inflated from one layout: two background image
 * views, a light-leak layer, the zoomable picture and a sticker layer. The picture is filtered
 * through FilterProcessor, and PostFilterCallback receives the output, replaces sourceBitmap and
 * refreshes picView. Background changes fade the new drawable in on bgView, and
 * BackgroundSwapListener then copies it onto bgTempView. renderToBitmap flattens background, light
 * layer and picture into one square bitmap, and the straw picker samples a snapshot of the
 * displayed picture for colors.
 */
package com.sg.melrenex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sg.melrenex.manager.resource.overlay.BorderResourceList;

import db.square.editor.R;

import org.cyvirix.lib.filter.listener.OnFilterFinishedListener;
import org.cyvirix.lib.resource.ImageResource;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.widget.colorpick.ColorPickCallback;
import org.cyvirix.lib.widget.picker.PickerCallback;
import org.cyvirix.lib.widget.picker.PointerPicker;
import org.cyvirix.lib.widget.pointer.TouchPointView;

import sg.sephiroth.android.library.imagezoom.ImageViewTouch;
import sg.sephiroth.android.library.imagezoom.LightImageView;
import sg.sephiroth.android.library.imagezoom.DisplayType;

/**
 * 方切view
 */
public class SquareView extends RelativeLayout implements PickerCallback, ColorPickCallback {
    private SquareCallback callback;

    /**
     * The current background, shared by bgView and bgTempView and drawn by renderToBitmap; a
     * bitmap behind it may be recycled when it is replaced.
     */
    public Drawable backgroundDrawable;
    /**
     * Holds the previous background while bgView fades in the new one; BackgroundSwapListener
     * updates it when the animation ends.
     */
    ImageView bgTempView;
    private ImageView bgView;
    private Context context;
    public int color;
    /**
     * The unfiltered picture set by setPicture and the input of each filter run; sourceBitmap
     * holds the latest filtered output, which may be the same object.
     */
    Bitmap pictureBitmap;
    private TouchPointView pointerView;
    ImageViewTouch picView;
    private LightImageView lightView;
    private BaseResource primaryRes;
    private BaseResource secondaryRes;
    private BaseResource overlayRes;
    public Bitmap sourceBitmap;
    StickerCanvasView stickerView;
    private int shadowLevel = 0;
    private boolean shadowActive = false;
    /**
     * One animation object is reused for each background fade; its listener is attached in
     * initViews.
     */
    AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Boolean strawEnabled = false;
    private PointerPicker pointerHelper = null;
    boolean overlayEnabled = false;
    /**
     * Marks an overlay resource this view picked itself, so it is dropped again when overlay or
     * secondary mode is switched off, while one set through setOverlayRes is kept.
     */
    boolean ownsOverlay = false;
    boolean secondaryEnabled = false;
    private float strength = 3.0f;
    private float scaleFactor = 1.0f;
    boolean softEdge = false;
    private float hueAngle = 0.0f;

    /**
     * Recycles the bitmap behind a BitmapDrawable unless it is missing or already recycled; any
     * other drawable, such as a ColorDrawable, is left alone.
     */
    public static void recycleDrawable(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bmDra = (BitmapDrawable) drawable;
            if (bmDra != null && (bitmap = bmDra.getBitmap()) != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
    
    /**
     * Starts an asynchronous filter of pictureBitmap with the primary and secondary resources;
     * without a usable picture the listener is called at once, so the caller still gets its
     * completion signal.
     */
    private void applyFilter(OnFilterFinishedListener listener) {
        if (this.pictureBitmap == null || this.pictureBitmap.isRecycled()) {
            if (listener != null) {
                listener.postFinished();
                return;
            }
            return;
        }
        FilterProcessor.startFilter(this.context, this.pictureBitmap, this.primaryRes, this.secondaryRes, new PostFilterCallback(this, listener));
    }

    public SquareView(Context context) {
        super(context);
        this.color = Color.WHITE;
        this.context = context;
        initViews();
    }

    public SquareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.color = Color.WHITE;
        this.context = context;
        initViews();
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.color = Color.WHITE;
        this.context = context;
        initViews();
    }

    /**
     * Wires up the child views, starts with a white background and the fit display type, and sets
     * the fade to 800 ms, kept after it ends; its end handler moves the background into
     * bgTempView.
     */
    private void initViews() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_square, this, true);
        this.bgTempView = (ImageView) findViewById(R.id.img_bgTemp);
        this.bgView = (ImageView) findViewById(R.id.img_bg);
        this.picView = (ImageViewTouch) findViewById(R.id.img_pic);
        this.picView.setDisplayType(DisplayType.FIT_TO_SCREEN);
        this.pointerView = (TouchPointView) findViewById(R.id.img_pointer);
        this.backgroundDrawable = new ColorDrawable(Color.WHITE);
        this.lightView = (LightImageView) findViewById(R.id.img_light);
        this.lightView.invalidate();
        this.fadeAnimation.setDuration(800L);
		this.fadeAnimation.setFillAfter(true);
		this.fadeAnimation.setAnimationListener(new BackgroundSwapListener(this));
        this.stickerView = (StickerCanvasView) findViewById(R.id.img_facial);
        this.stickerView.startRender();
        this.stickerView.onShow();
    }

    /**
     * Chooses the setter by API level, since setBackground exists from API 16 and older levels
     * need setBackgroundDrawable.
     */
    void setBgTempBackground(Drawable drawable) {
        if (Build.VERSION.SDK_INT < 16) {
            this.bgTempView.setBackgroundDrawable(drawable);
        } else {
            this.bgTempView.setBackground(drawable);
        }
    }

    /**
     * Detaches the background from both views before recycling its bitmap, so neither view keeps
     * drawing a recycled bitmap, then leaves backgroundDrawable null.
     */
    private void resetBackground() {
        this.bgTempView.setBackgroundDrawable(null);
        if (android.os.Build.VERSION.SDK_INT < 16) {
            this.bgView.setBackgroundDrawable(null);
        } else {
            this.bgView.setBackground(null);
        }
        recycleDrawable(this.backgroundDrawable);
        this.backgroundDrawable = null;
    }

    public StickerCanvasView getStickerView() {
        return this.stickerView;
    }

    public void setShaderValue(float pos) {
        this.picView.setSecondaryZoom(pos);
    }

    /**
     * The value is inverted, so val 0 passes 255 to the light layer and val 255 passes 0.
     */
    public void setLeakAlpha(int val) {
        this.lightView.setLightAlpha(255 - val);
    }

    /**
     * With recycle true the color fades in like any new background; otherwise it replaces the
     * background at once on both views, after a bitmap background is detached and recycled.
     */
    @Override
	public void onColorPicked(int val, boolean recycle) {
        this.color = val;
        if (recycle) {
            Drawable toDg = new ColorDrawable(val);
            fadeInBackground(toDg);
            return;
        }
        if (this.backgroundDrawable instanceof BitmapDrawable) {
            this.bgTempView.setBackgroundDrawable(null);
            if (android.os.Build.VERSION.SDK_INT < 16) {
                this.bgView.setBackgroundDrawable(null);
            } else {
                this.bgView.setBackground(null);
            }
            recycleDrawable(this.backgroundDrawable);
        }
        this.backgroundDrawable = new ColorDrawable(val);
        this.bgTempView.setBackgroundDrawable(this.backgroundDrawable);
        if (android.os.Build.VERSION.SDK_INT < 16) {
            this.bgView.setBackgroundDrawable(this.backgroundDrawable);
        } else {
            this.bgView.setBackground(this.backgroundDrawable);
        }
    }

    /**
     * A null or recycled bitmap is ignored; otherwise clear() drops the filters, the old picture
     * and filtered bitmaps and the background, and then the new picture is shown on the current
     * color.
     */
    public void setPicture(Bitmap bm) {
        if (bm != null && !bm.isRecycled()) {
            clear();
            this.pictureBitmap = bm;
            this.picView.setImageBitmap(this.pictureBitmap);
            this.bgTempView.setBackgroundColor(this.color);
            this.bgView.setBackgroundColor(this.color);
        }
    }

    public void setBgShader(Shader shader) {
        this.picView.setSecondaryShader(shader);
    }

    @SuppressWarnings("deprecation")
	public void setStrawEnabled(Boolean enabled) {
        if (this.strawEnabled != enabled) {
            this.strawEnabled = enabled;
            if (this.pointerHelper == null) {
                this.pointerHelper = new PointerPicker(this.context, this.pointerView);
                this.pointerHelper.setListeners(this, this);
            }
            // The snapshot is rebuilt only when picking turns on; turning it off just deactivates
            // the picker.
            if (enabled.booleanValue()) {
                // The view-sized snapshot is drawn with picView's display matrix, so a touch
                // position maps to the pixel the user sees; the filtered bitmap is preferred and
                // the raw picture is the fallback.
                Bitmap bm = Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_8888);
                Canvas c = new Canvas(bm);
                c.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Matrix m = new Matrix();
                m.set(this.picView.getDisplayMatrix());
                if (this.sourceBitmap == null || this.sourceBitmap.isRecycled()) {
                    if (this.pictureBitmap != null && !this.pictureBitmap.isRecycled()) {
                        c.drawBitmap(this.pictureBitmap, m, null);
                    }
                } else {
                    c.drawBitmap(this.sourceBitmap, m, null);
                }
                if (bm != null) {
                    this.pointerHelper.setBitmap(bm);
                } else {
                    enabled = false;
                }
            }
            this.pointerHelper.setActive(enabled.booleanValue());
        }
    }

    /**
     * A null resource leaves the current light image in place.
     */
    public void setLeakResource(ImageResource bmRes) {
        if (bmRes != null) {
            Bitmap lb = bmRes.getImageBitmap();
            this.lightView.setImageBitmap(lb);
            this.lightView.setBlendMode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        }
    }

    /**
     * Takes the given overlay as one the caller owns, so switching overlay or secondary mode off
     * keeps it.
     */
    public void setOverlayRes(BaseResource res) {
        if (res != null) {
            this.ownsOverlay = false;
            this.overlayRes = res;
            this.shadowActive = false;
            this.picView.setFrame(res);
        }
    }

    /**
     * Stores res as the primary filter and refilters; a null res is ignored and the listener is
     * not called.
     */
    public void applyResFilter(BaseResource res, OnFilterFinishedListener listener) {
        if (res != null) {
            this.primaryRes = res;
            this.shadowActive = false;
            applyFilter(listener);
        }
    }

    public void setRotateEnabled(boolean enabled) {
        this.picView.setRotateEnabled(enabled);
    }

    /**
     * Resets the filter resources and recycles both picture bitmaps; picView's image is cleared
     * first so it does not draw them after they are recycled.
     */
    public void clear() {
        this.primaryRes = null;
        this.overlayRes = null;
        this.secondaryRes = null;
        this.picView.setImageBitmap(null);
        if (this.pictureBitmap != null && !this.pictureBitmap.isRecycled()) {
            this.pictureBitmap.recycle();
            this.pictureBitmap = null;
        }
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        resetBackground();
        if (this.picView != null) {
            this.picView.release();
        }
        if (this.lightView != null) {
            this.lightView.clear();
        }
    }

    public void setHueAngle(float angle) {
        this.hueAngle = angle;
    }

    public void setLeakValue(int nlevel) {
        this.lightView.setLevel(nlevel);
    }

    /**
     * With isClear, an overlay this view picked itself is dropped and the picture refiltered
     * before the corner level is applied.
     */
    public void setCorner(int level, boolean isClear) {
        if (this.picView != null) {
            if (isClear) {
                if (this.ownsOverlay) {
                    this.overlayRes = null;
                }
                applyFilter(null);
            }
            this.picView.setCorner(level);
        }
    }

    /** Makes drawable the square's background, which renderToBitmap draws too. */
    public void setBgDrawable(Drawable drawable) {
        fadeInBackground(drawable);
    }

    /**
     * Puts the drawable on bgView and fades it in from transparent; bgTempView shows the old
     * background until BackgroundSwapListener replaces it at the end. The hue is reapplied so the
     * new drawable gets the current hue filter.
     */
    public void fadeInBackground(Drawable toDg) {
        this.backgroundDrawable = toDg;
        if (android.os.Build.VERSION.SDK_INT < 16) {
            this.bgView.setBackgroundDrawable(this.backgroundDrawable);
        } else {
            this.bgView.setBackground(this.backgroundDrawable);
        }
        this.bgView.startAnimation(this.fadeAnimation);
        applyHueFilter();
    }

    @Override
    public void onPickStateChanged(Boolean picking) {
        this.picView.setPicking(picking.booleanValue());
    }

    /**
     * Sets the image blended over the picture in SCREEN mode; setOverlayAlpha inverts its alpha
     * the same way setLeakAlpha does.
     */
    public void setOverlayResource(ImageResource bmRes) {
        if (bmRes != null) {
            Bitmap lb = bmRes.getImageBitmap();
            this.picView.setBlendBitmap(lb);
            this.picView.setBlendMode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        }
    }

    public void setScaleEnabled(boolean enabled) {
        this.picView.setScaleEnabled(enabled);
    }

    public void clearPicture() {
        resetBackground();
        if (this.picView != null) {
            this.picView.redraw();
        }
    }

    public void setOverlayAlpha(int alpha) {
        this.picView.setBlendAlpha(255 - alpha);
    }

    /**
     * Turning the overlay on picks the resource at index 1 of BorderResourceList when none is set
     * and marks it owned. Turning it off drops an owned overlay and passes the remaining one,
     * possibly null, to picView. Both paths refilter.
     */
    public void setOverlayEnabled(boolean enabled) {
        this.overlayEnabled = enabled;
        if (this.overlayEnabled) {
            if (this.overlayRes == null) {
                this.ownsOverlay = true;
                this.overlayRes = new BorderResourceList(getContext()).getRes(1);
                this.picView.setFrame(this.overlayRes);
            }
            applyFilter(null);
            this.picView.setOverlay(true);
            return;
        }
        if (this.ownsOverlay) {
            this.overlayRes = null;
        }
        this.picView.setFrame(this.overlayRes);
        applyFilter(null);
        this.picView.setOverlay(false);
    }

    /**
     * Falls back to a white background when none is set and sizes it to the view before fading it
     * in.
     */
    public void showPlaceholder() {
        if (this.backgroundDrawable == null) {
            this.backgroundDrawable = new ColorDrawable(Color.WHITE);
        }
        this.backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        fadeInBackground(this.backgroundDrawable);
    }

    public void setOverlayValue(int level) {
        this.picView.setBlendLevel(level);
    }

    /**
     * Works like setOverlayEnabled but switches picView's secondary mode.
     */
    public void setSecondaryEnabled(boolean enabled) {
        this.secondaryEnabled = enabled;
        if (this.secondaryEnabled) {
            if (this.overlayRes == null) {
                this.ownsOverlay = true;
                this.overlayRes = new BorderResourceList(getContext()).getRes(1);
                this.picView.setFrame(this.overlayRes);
            }
            applyFilter(null);
            this.picView.setSecondary(true);
            return;
        }
        if (this.ownsOverlay) {
            this.overlayRes = null;
        }
        this.picView.setFrame(this.overlayRes);
        applyFilter(null);
        this.picView.setSecondary(false);
    }

    /**
     * Draws white, then the background, then the light layer stretched to the square with its own
     * paint, and last picView's render at maxsz, which is recycled after drawing. For maxsz 1080
     * this returns a new 1080x1080 ARGB_8888 bitmap.
     */
    public Bitmap renderToBitmap(int maxsz) {
        Bitmap bm = Bitmap.createBitmap(maxsz, maxsz, Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.setDrawFilter(this.drawFilter);
        c.drawColor(Color.WHITE);
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setBounds(0, 0, maxsz, maxsz);
            this.backgroundDrawable.draw(c);
        }
        if (this.lightView != null && this.lightView.getBitmap() != null) {
            Rect rs = new Rect(0, 0, maxsz, maxsz);
            c.drawBitmap(this.lightView.getBitmap(), (Rect) null, rs, this.lightView.getPaint());
        }
        Bitmap pb = this.picView.render(maxsz);
        if (pb != null && !pb.isRecycled()) {
            c.drawBitmap(pb, 0, 0, null);
            pb.recycle();
        }
        return bm;
    }

    public void resetSoftEdge() {
        if (this.picView != null) {
            this.picView.setSoftEdge(0);
        }
    }

    /**
     * Softness is 150 when on and 0 when off; resetSoftEdge sets 0 without changing the softEdge
     * flag.
     */
    public void setSoftEdge(boolean enabled) {
        this.softEdge = enabled;
        if (this.picView != null) {
            if (enabled) {
                this.picView.setSoftEdge(150);
            } else {
                this.picView.setSoftEdge(0);
            }
        }
    }

    /**
     * Flips between fit and fill display and resets picView so the new type takes effect.
     */
    public void toggleFitMode() {
        DisplayType retype;
        if (this.picView != null) {
            if (this.picView.getDisplayType() == DisplayType.FILL_TO_SCREEN) {
                retype = DisplayType.FIT_TO_SCREEN;
            } else {
                retype = DisplayType.FILL_TO_SCREEN;
            }
            this.picView.setDisplayType(retype);
            this.picView.resetDisplay();
        }
    }

    /**
     * Any positive level turns the shadow on; zero or a negative level turns it off.
     */
    public void setShadowLevel(int level) {
        this.shadowLevel = level;
        if (this.shadowLevel > 0) {
            this.shadowActive = true;
            this.picView.setShadow(true);
            return;
        }
        this.shadowActive = false;
        this.picView.setShadow(false);
    }

    public void setPicGlow(boolean on) {
        this.picView.setGlow(on);
    }

    /**
     * Reports fit when picView is missing.
     */
    public DisplayType getDisplayType() {
        if (this.picView != null) {
            return this.picView.getDisplayType();
        }
        return DisplayType.FIT_TO_SCREEN;
    }

    /**
     * Applies the hue to each background view's drawable when it has one, otherwise to the view's
     * image color filter, and then invalidates both views.
     */
    public void applyHueFilter() {
        if (this.bgView != null && this.bgView.getBackground() != null) {
            this.bgView.getBackground().setColorFilter(createHueFilter(hueAngle));
        } else {
            this.bgView.setColorFilter(createHueFilter(hueAngle));
        }
        if (this.bgTempView != null && this.bgTempView.getBackground() != null) {
            this.bgTempView.getBackground().setColorFilter(createHueFilter(hueAngle));
        } else {
            this.bgTempView.setColorFilter(createHueFilter(hueAngle));
        }
        this.bgView.invalidate();
        this.bgTempView.invalidate();
    }

    /**
     * Builds a color filter that rotates hue by the given number of degrees.
     */
    private static ColorFilter createHueFilter(float hue) {
        ColorMatrix cm = new ColorMatrix();
        // hue in degrees, clamped to [-180, 180] and converted to radians
        float angle = Math.min(180.0f, Math.max(-180.0f, hue)) / 180.0f * 3.1415927f;
        // A zero angle skips the rotation and keeps the identity matrix, so colors pass unchanged;
        // hue 90 gives angle π/2, cos 0 and sin 1, and the first red coefficient becomes 0.213 -
        // 0.213 = 0.
        if (angle != 0.0f) {
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            // The first four rows give the red, green, blue and alpha outputs; each color row
            // mixes the three channels around the luminance weights 0.213, 0.715 and 0.072 by cos
            // and sin of the angle, and alpha passes through.
            float[] hueMatrix = {
                    0.213f + 0.787f * cos + sin * -0.213f, cos * -0.715f + 0.715f + sin * -0.715f,
                    -0.072f * cos + 0.072f + 0.928f * sin, 0.0f, 0.0f,
                    0.213f + cos * -0.213f + 0.143f * sin, 0.28500003f * cos + 0.715f + 0.14f * sin,
                    -0.072f * cos + 0.072f + -0.283f * sin, 0.0f, 0.0f,
                    0.213f + cos * -0.213f + -0.787f * sin, cos * -0.715f + 0.715f + sin * 0.715f,
                    sin * 0.072f + (cos * 0.928f + 0.072f), 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
            ColorMatrix extra = new ColorMatrix(hueMatrix);
            cm.postConcat(extra);
        }
        return new ColorMatrixColorFilter(cm);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The usable height is the screen height minus 150 dp. When the view is shorter than that
        // by more than 90 dp, its top margin shrinks by 90 dp minus half the spare space. At
        // density 3 on a 1920 px screen dh is 1470; h 1080 leaves 390 spare, above 270, so shift
        // is 270 - 195 = 75 px. The cast expects FrameLayout params from the parent.
        int dh = ScreenInfoUtil.screenHeight(getContext()) - ScreenInfoUtil.dip2px(getContext(), 150.0f);
        if (dh - h > ScreenInfoUtil.dip2px(getContext(), 90.0f)) {
            int halfSpare = (dh - h) / 2;
            int shift = ScreenInfoUtil.dip2px(getContext(), 90.0f) - halfSpare;
            if (shift > 0) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
                lp.topMargin -= shift;
            }
        }
    }
}
