/*
 * Shows an image scaled to fit and centered in the view, dims the image area outside a crop
 * rectangle, and draws a CropFrameDrawable on that rectangle. Touch input moves the rectangle,
 * resizes it by corner or side handles, or scales it with a two-finger pinch. Layout is computed
 * inside onDraw the first time a usable image is present, filling innerRect, imageRect and
 * cropRect. onTouchEvent only edits cropRect and calls invalidate; the next onDraw hands cropRect
 * to the frame, whose bounds the hit test then reads. When the last finger lifts, the rectangle is
 * shifted back inside innerRect.
 */
package com.sg.melrenex.activity.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    protected Context context;
    protected Drawable imageDrawable;
    /**
     * Its bounds are set from cropRect on every draw, expanded by half a corner handle, and those
     * bounds drive the ACTION_DOWN hit test and the move check.
     */
    protected CropFrameDrawable cropFrame;

    protected Paint overlayPaint;

    private float touchDownX = 0, touchDownY = 0, pointer1DownX = 0, pointer1DownY = 0, pointer2DownX = 0, pointer2DownY = 0; // used to calculate delta

    /**
     * modeOnePointer marks the first event seen with two or more pointers, when the pinch baseline
     * is recorded; pinch scaling runs only in modeTwoPointers, from the next multi-pointer event
     * on.
     */
    private final int modeNone = 1;
    private final int modeOnePointer = 2;
    private final int modeTwoPointers = 3;

    private int touchMode = modeNone; // current touch mode


    private final int defaultWidth = 200;
    private final int defaultHeight = 200;

    /**
     * Smallest size, in pixels, that pinch scaling and handle drags may leave the crop at.
     */
    private final int minCropWidth = 60;
    private final int minCropHeight = 60;

    // center of the initial crop area; updated when the fitted image is large enough
    private int cropCenterX = defaultWidth, cropCenterY = defaultHeight;

    // Handles
    private final int handleTopLeft = 1;
    private final int handleTopRight = 2;
    private final int handleBottomLeft = 3;
    private final int handleBottomRight = 4;
    private final int handleMove = 5;
    private final int handleOutside = 6; // outside
    private final int handleNone = 7;
    private final int handleTop = 8;
    private final int handleBottom = 9;
    private final int handleLeft = 10;
    private final int handleRight = 11;
    /**
     * Chosen by the ACTION_DOWN hit test and cleared by ACTION_POINTER_UP; it picks the branch for
     * single-pointer ACTION_MOVE. The handle constants are final fields with literal values, which
     * makes them constant expressions usable as case labels there.
     */
    public int activeHandle = handleNone;


    /**
     * 0 leaves the crop free; a positive value fixes width over height during layout, pinch and
     * handle drags; a negative value only skips the ratio fit in layout, and touch code treats it
     * as free.
     */
    protected float aspectRatio = 0.0f; // cropWidth / cropHeight

    protected final int handleSize = 10;
    /**
     * innerRect is the fitted image area inset by 10dp; it bounds the dimming overlay and is where
     * ACTION_UP pushes cropRect back.
     */
    protected Rect innerRect = new Rect();
    /**
     * Set equal to innerRect during layout and used as the image drawable's bounds, which the move
     * and resize checks read.
     */
    protected Rect imageRect = new Rect();
    protected Rect cropRect = new Rect();
    /**
     * Layout runs only while this is true and onDraw clears it afterwards, so the rects come from
     * the view size at the first usable draw.
     */
    protected boolean needsLayout = true;

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        cropFrame = new CropFrameDrawable(context);
        cropFrame.enableMidHandles();

        overlayPaint = new Paint();
        // ARGB string: alpha 0xa0 (160 of 255) over black, a dark translucent fill.
        overlayPaint.setColor(Color.parseColor("#a0000000"));
        overlayPaint.setStyle(Paint.Style.FILL);
    }

    // convert 10dp to (non-scaled) pixels
    private static int dp10ToPixels(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;

        // Rounds density times 10 to the nearest pixel by adding 0.5 before truncating; density
        // 2.625 gives 26.25 + 0.5 = 26.75, so 26 px.
        return (int) ((scale * 10.0f) + 0.5f);
    }

    @Override
    protected void onDraw (Canvas canvas) {
        // Nothing is drawn without an image of non-zero size, or while its bitmap is missing or
        // recycled, and layout stays pending until such a draw happens.
        if (imageDrawable == null || imageDrawable.getIntrinsicWidth() == 0 || imageDrawable.getIntrinsicHeight() == 0) {
            return;
        }

        if (imageDrawable instanceof BitmapDrawable) {
            Bitmap bitmap = (((BitmapDrawable)imageDrawable).getBitmap());

            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
        }

        // on first draw, calculate all relevant rects
        if (needsLayout) {
            // Fit the image inside the view, keeping its ratio: a 400x300 image (ratio 1.333) in a
            // 1080x1200 view is wider than the view's 0.9, so it takes the full width at 1080x810.
            float vwidth = imageDrawable.getIntrinsicWidth();
            float vheight = imageDrawable.getIntrinsicHeight();
            float ratio = vwidth / vheight;

            int newwidth, newheight;

            if (ratio > (float)getWidth() / getHeight())
            {
                newwidth = getWidth();
                newheight = (int)(newwidth / ratio);
            } else {
                newheight = getHeight();
                newwidth = (int)(newheight * ratio);
            }

            // Center the fitted image; continuing the example, newleft 0 and newtop 195 give
            // (0,195,1080,1005).
            int newleft = (getWidth() - newwidth) / 2;
            int newtop = (getHeight() -newheight) / 2;
            int newright = newleft + newwidth;
            int newbottom = newtop + newheight;

            // rect of the image fitted and centered in the view
            innerRect.set (newleft, newtop, newright, newbottom);

            // innerRect sits 10dp inside the fitted image; at density 2 that is 20 px, so
            // innerRect becomes (20,215,1060,985).
            int boundaryInset = dp10ToPixels(getContext());
            innerRect.inset(boundaryInset, boundaryInset);

            // image drawable rect
            imageRect.set (innerRect);

            if (newwidth > minCropWidth * 2 && newheight > minCropHeight * 2) {
                cropCenterX = newwidth / 2;
                cropCenterY = newheight / 2;
            }

            // initial crop rect takes up center of image area and obeys aspect ratio if specified
            if (aspectRatio != 0) {
                // With a ratio the crop is centered on the view rather than on innerRect, which
                // matches the centered image up to integer rounding.
                int newImageCenterX = getWidth() / 2;
                int newImageCenterY = getHeight() / 2;

                // With aspectRatio 1, the 1080x810 image is wider (1.333), so the crop keeps the
                // height and becomes 810x810.
                float imageRatio = (float) newwidth / (float) newheight;
                if (aspectRatio > 0) {
                    // some specific aspect ratio like 16x9
                    if (aspectRatio > imageRatio) {
                        // stretches from left to right in center
                        newheight = (int) ((float) newwidth / aspectRatio);
                    }
                    else {
                        // stretches from top to bottom in center
                        newwidth = (int) ((float) newheight * aspectRatio);
                    }
                }

                cropRect.set(newImageCenterX - ((int) (newwidth)) / 2, newImageCenterY - ((int) (newheight)) / 2, newImageCenterX + ((int) (newwidth)) / 2, newImageCenterY + ((int) (newheight)) / 2);
                // Then inset by 10dp like innerRect: centered on (540,600), the rect
                // (135,195,945,1005) becomes (155,215,925,985).
                cropRect.inset(dp10ToPixels(getContext()), dp10ToPixels(getContext())); // move rect in
            } else {
                // Without a ratio, the crop starts with the same edges as innerRect.
                cropRect.set(newleft + boundaryInset, newtop + boundaryInset, newright - boundaryInset, newbottom - boundaryInset);
            }
            needsLayout = false;
        }

        // Pushed into the drawables on every draw, so changes to imageRect or cropRect show after
        // invalidate.
        imageDrawable.setBounds(imageRect);
        cropFrame.setBounds(cropRect);

        imageDrawable.draw (canvas);
        // Dim innerRect except cropRect by clipping the crop area out; restore drops that clip
        // before the frame is drawn, so the grid lines and handle parts inside cropRect still
        // show.
        canvas.save();
        // set up clipping region for darkened area to exclude crop rectangle
        canvas.clipRect (cropRect, Region.Op.DIFFERENCE);
        canvas.drawRect (innerRect, overlayPaint);
        canvas.restore();
        cropFrame.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // multi touch support for pinch crop resize
        if (ev.getPointerCount() > 1) {
            // Pointer tracking runs before the action switch on every event: two or more pointers
            // step modeNone to modeOnePointer, storing both positions as the pinch baseline, then
            // to modeTwoPointers on the next such event.
            if (touchMode == modeNone) {
                touchMode = modeOnePointer;
                pointer1DownX = ev.getX(0); // save finger 1 to detect delta later
                pointer1DownY = ev.getY(0);
                pointer2DownX = ev.getX(1);
                pointer2DownY = ev.getY(1);
            } else if (touchMode == modeOnePointer) {
                touchMode = modeTwoPointers;
            }
        } else {
            // Back to one pointer after a pinch: clear the baseline and restart the drag origin at
            // the current position, so the next ACTION_MOVE delta starts from here.
            if (touchMode == modeOnePointer || touchMode == modeTwoPointers) {
                // reset pinch points and restart single pointer tracking
                pointer1DownX = 0.0f;
                pointer1DownY = 0.0f;
                pointer2DownX = 0.0f;
                pointer2DownY = 0.0f;
                touchDownX = ev.getX();
                touchDownY = ev.getY();
            }
            touchMode = modeNone;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                // find appropriate handle for touch event, if any
                // takes priority for corners, than sides, and then crop rect (move) handle
                int touchx = (int) touchDownX;
                int touchy = (int) touchDownY;
                // Touch zones reach one full corner handle beyond the frame bounds, which already
                // include half a handle, and corner zones are squares twice the handle size.
                int handleWidth = cropFrame.getCornerHandleWidth();
                int handleHeight = cropFrame.getCornerHandleHeight();
                int left = cropFrame.getBounds().left - handleWidth;
                int top = cropFrame.getBounds().top - handleHeight;
                int right = cropFrame.getBounds().right + handleWidth;
                int bottom = cropFrame.getBounds().bottom + handleHeight;
                // Example: 20x20 handles and cropRect (100,100,300,200) give frame bounds
                // (90,90,310,210), so left=70, top=70 and validWidth=40. The top-left zone then
                // covers x and y in [70,110), from 30 px outside the corner to 10 px inside.
                int validWidth = handleWidth * 2;
                int validHeight = handleHeight * 2;

                // corners
                if (left <= touchx && touchx < left + validWidth &&
                        top <= touchy && touchy < top + validHeight) {
                    activeHandle = handleTopLeft;
                } else if (right - validWidth <= touchx && touchx < right &&
                        top <= touchy && touchy < top + validHeight) {
                    activeHandle = handleTopRight;
                } else if (left <= touchx && touchx < left + validWidth &&
                        bottom - validHeight <= touchy && touchy < bottom) {
                    activeHandle = handleBottomLeft;
                } else if (right - validWidth <= touchx && touchx < right &&
                        bottom - validHeight <= touchy && touchy < bottom) {
                    activeHandle = handleBottomRight;
                } else if (cropFrame.hasMidHandles()) {
                    // sides
                    int midx = (cropFrame.getBounds().left + cropFrame.getBounds().right) / 2;
                    int midy = (cropFrame.getBounds().top + cropFrame.getBounds().bottom) / 2;
                    // Top and bottom side zones are bands 2*hhandleHeight tall, centered one
                    // corner-handle height inside the frame bounds' edge and as wide as the
                    // horizontal handle around midx; left and right reuse those numbers turned
                    // sideways around midy.
                    int hhandleWidth = cropFrame.getHorizontalHandleWidth() / 2;
                    int hhandleHeight = cropFrame.getHorizontalHandleHeight();

                    if ((midx - hhandleWidth <= touchx && touchy >= top + validHeight - hhandleHeight && midx + hhandleWidth > touchx && touchy < top + validHeight + hhandleHeight)) { // top
                        activeHandle = handleTop;
                    } else if ((midx - hhandleWidth <= touchx && touchy >= bottom - validHeight - hhandleHeight && midx + hhandleWidth > touchx && touchy < bottom - validHeight + hhandleHeight)) { // bottom
                        activeHandle = handleBottom;
                    } else if ((left + validWidth - hhandleHeight <= touchx && touchy >= midy - hhandleWidth && left + validWidth + hhandleHeight > touchx && touchy < midy - hhandleWidth + hhandleWidth * 2)) { // left
                        activeHandle = handleLeft;
                    } else if (right - validWidth - hhandleHeight <= touchx && touchy >= midy - hhandleWidth && right - validWidth + hhandleHeight > touchx && touchy < midy - hhandleWidth + hhandleWidth * 2) { // right
                        activeHandle = handleRight;
                    } else {
                        // Any other touch inside the frame bounds drags the whole rect; a touch
                        // outside selects handleOutside, which no ACTION_MOVE case handles.
                        if (cropFrame.getBounds().contains(touchx, touchy)) {
                            activeHandle = handleMove;
                        } else {
                            activeHandle = handleOutside;
                        }
                    }
                } else {
                    // no side handles
                    if (cropFrame.getBounds().contains(touchx, touchy)) {
                        activeHandle = handleMove;
                    } else {
                        activeHandle = handleOutside;
                    }
                }

                break;
            // Translates cropRect, never resizes it.
            case MotionEvent.ACTION_UP:
                // keep crop rect inside the inner rect
                int newx = cropRect.left, newy = cropRect.top;
                boolean touched = false;

                if (cropRect.left < innerRect.left) {
                    newx = innerRect.left;
                    touched = true;
                }

                if (cropRect.top < innerRect.top) {
                    newy = innerRect.top;
                    touched = true;
                }

                // The right and bottom checks run after left and top, so they win when both sides
                // overflow; with innerRect right 1060, cropRect (900,300,1100,400) moves to x=860.
                if (cropRect.right > innerRect.right) {
                    newx = innerRect.right - cropRect.width();
                    touched = true;
                }

                if (cropRect.bottom > innerRect.bottom) {
                    newy = innerRect.bottom - cropRect.height();
                    touched = true;
                }

                cropRect.offsetTo(newx, newy);

                if (touched) {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers drops the active handle; the remaining finger's
                // moves then match no handle case and leave cropRect unchanged until the next
                // ACTION_DOWN.
                activeHandle = handleNone;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == modeTwoPointers) {
                    // current pointer positions
                    float px1 = ev.getX(0);
                    float py1 = ev.getY(0);
                    float px2 = ev.getX(1);
                    float py2 = ev.getY(1);

                    // distance between the pointers before and now
                    float oldDeltaX = Math.abs (pointer2DownX - pointer1DownX);
                    float oldDeltaY = Math.abs (pointer2DownY - pointer1DownY);

                    float newDeltaX = Math.abs (px2 - px1);
                    float newDeltaY = Math.abs (py2 - py1);

                    if (newDeltaX + newDeltaY > 0) {
                        int width = 0, height = 0;
                        // scale around the current center, keeping the aspect ratio if set
                        int centerX = cropRect.centerX(), centerY = cropRect.centerY();
                        // Scaling is relative to the baseline spans. With a ratio, the axis whose
                        // span changed more sets the factor: a span going from 100 to 150 gives
                        // 1.5, and a 200x100 crop at ratio 2 becomes 300x150. Without a ratio, the
                        // factor is the ratio of the diagonals and both sides scale by it.
                        if (aspectRatio > 0) {
                            double multiplier;
                            if (Math.abs(newDeltaY - oldDeltaY) > Math.abs(newDeltaX - oldDeltaX))
                            {
                                multiplier = newDeltaY / oldDeltaY;
                            }
                            else
                            {
                                multiplier = newDeltaX / oldDeltaX;
                            }

                            width = (int) (multiplier * (double) cropRect.width());
                            height = (int) (width / aspectRatio);
                        } else {
                            double multiplier = Math.sqrt(newDeltaX * newDeltaX + newDeltaY * newDeltaY) / Math.sqrt(oldDeltaX * oldDeltaX + oldDeltaY * oldDeltaY);
                            width = (int) ((double) cropRect.width() * multiplier);
                            height = (int) ((double) cropRect.height() * multiplier);
                        }

                        // The new rect stays centered on the old center; width / 2 on both sides
                        // drops a pixel when the size is odd.
                        int newxLeft = centerX - width / 2;
                        int newyTop = centerY - height / 2;
                        int newxRight = centerX + width / 2;
                        int newyBottom = centerY + height / 2;

                        // Accept only a rect strictly inside the image bounds and at least the
                        // minimum size; otherwise nothing changes.
                        if (newxLeft > imageDrawable.getBounds().left &&
                                newxRight < imageDrawable.getBounds().right &&
                                newyTop > imageDrawable.getBounds().top &&
                                newyBottom < imageDrawable.getBounds().bottom &&
                                Math.abs(newxRight - newxLeft) >= minCropWidth &&
                                Math.abs(newyBottom - newyTop) >= minCropHeight) {
                            cropRect.set(newxLeft, newyTop, newxRight, newyBottom);
                            invalidate();

                            // After a rejected step, the next one is measured from the last
                            // accepted finger positions.
                            pointer1DownX = px1;
                            pointer1DownY = py1;
                            pointer2DownX = px2;
                            pointer2DownY = py2;
                        }
                    }

                } else if (touchMode == modeNone) {
                    // Single-pointer drag; touchDown* is replaced below, so these deltas cover
                    // only the time since the previous event.
                    int deltaX = (int) (ev.getX() - touchDownX);
                    int deltaY = (int) (ev.getY() - touchDownY);

                    // Whether the current finger is inside the frame bounds as last drawn; only a
                    // move drag checks it.
                    boolean inCropFrameBounds = cropFrame.getBounds().contains((int)ev.getX(), (int)ev.getY());

                    // Copy kept to restore if a resize ends below the minimum size.
                    Rect originalCropRect = new Rect (cropRect);

                    touchDownX = ev.getX();
                    touchDownY = ev.getY();

                    if (deltaX != 0 || deltaY != 0) {
                        // make drags other than move obey aspect ratio
                        if (handleMove != activeHandle && aspectRatio > 0) {
                            // Handle drags with a ratio scale deltaX by 1 + d / size, where d is
                            // the larger delta and size its matching side, then derive deltaY from
                            // deltaX. For example, aspectRatio 1, width 200, deltaX 10 and deltaY
                            // 2 give multiplier 1.05, so deltaX (int)10.5 = 10 and deltaY 10.
                            double multiplier;
                            if (Math.abs(deltaY) > Math.abs(deltaX))
                            {
                                // shrink or grow bigger amount based on relative drag - think pinch
                                multiplier = 1.0f + (float) deltaY / cropRect.height();
                            }
                            else
                            {
                                // shrink or grow bigger amount based on relative drag - think pinch
                                multiplier = 1.0f + (float) deltaX / cropRect.width();
                            }

                            deltaX = (int)(multiplier * deltaX);
                            deltaY = (int)(deltaX / aspectRatio);
                        }

                        int newMoveLeft, newMoveRight, newMoveTop, newMoveBottom;

                        // These are the edges if the whole rect moved by the deltas; each handle
                        // case takes only the edges it owns and keeps the rest.
                        newMoveLeft = cropRect.left + deltaX;
                        newMoveTop = cropRect.top + deltaY;
                        newMoveRight = cropRect.right + deltaX;
                        newMoveBottom = cropRect.bottom + deltaY;

                        switch (activeHandle) {
                            // Each edge a handle moves is checked against the image bounds, and
                            // the whole change is dropped if any check fails.
                            case handleLeft:
                                if (newMoveLeft >= imageDrawable.getBounds().left) {
                                    cropRect.set (newMoveLeft, cropRect.top, cropRect.right, cropRect.bottom);
                                }
                                break;
                            case handleRight:
                                if (newMoveRight <= imageDrawable.getBounds().right) {
                                    cropRect.set (cropRect.left, cropRect.top, newMoveRight, cropRect.bottom);
                                }
                                break;
                            case handleTop:
                                if (newMoveTop >= imageDrawable.getBounds().top) {
                                    cropRect.set (cropRect.left, newMoveTop, cropRect.right, cropRect.bottom);
                                }
                                break;
                            case handleBottom:
                                if (newMoveBottom <= imageDrawable.getBounds().bottom) {
                                    cropRect.set (cropRect.left, cropRect.top, cropRect.right, newMoveBottom);
                                }
                                break;
                            case handleTopLeft:
                                if (newMoveLeft >= imageDrawable.getBounds().left &&
                                        newMoveTop >= imageDrawable.getBounds().top)	{
                                    cropRect.set (newMoveLeft, newMoveTop, cropRect.right, cropRect.bottom);
                                }
                                break;
                            case handleTopRight:
                                // Top-right and bottom-left move one edge away from the origin and
                                // the other toward it. With a ratio, deltaY shares deltaX's sign,
                                // so it is subtracted to grow both axes: with aspectRatio 1,
                                // dragging top-right 10 px right raises its top by 10.
                                int newTop = cropRect.top;
                                if (this.aspectRatio > 0) {
                                    newTop -= deltaY;
                                } else {
                                    newTop += deltaY;
                                }
                                if (newMoveRight <= imageDrawable.getBounds().right &&
                                        newTop >= imageDrawable.getBounds().top) {
                                    cropRect.set (cropRect.left, newTop, newMoveRight, cropRect.bottom);
                                }
                                break;
                            case handleBottomLeft:
                                int newBottom = cropRect.bottom;
                                if (this.aspectRatio > 0) {
                                    newBottom -= deltaY;
                                } else {
                                    newBottom += deltaY;
                                }
                                if (newMoveLeft >= imageDrawable.getBounds().left &&
                                        newBottom <= imageDrawable.getBounds().bottom) {
                                    cropRect.set (newMoveLeft, cropRect.top, cropRect.right, newBottom);
                                }
                                break;
                            case handleBottomRight:
                                if (newMoveRight <= imageDrawable.getBounds().right &&
                                        newMoveBottom <= imageDrawable.getBounds().bottom)	{
                                    cropRect.set (cropRect.left, cropRect.top, newMoveRight, newMoveBottom);
                                }
                                break;
                            case handleMove:
                                if (inCropFrameBounds) {
                                    // An axis whose move would reach or cross an image edge is
                                    // zeroed, so the rect can still slide along the other axis.
                                    if (newMoveLeft <= imageDrawable.getBounds().left) {
                                        // prevent slide off left side
                                        deltaX = 0;
                                    } else if (newMoveRight >= imageDrawable.getBounds().right) {
                                        // prevent slide off right side
                                        deltaX = 0;
                                    }
                                    if (newMoveTop <= imageDrawable.getBounds().top) {
                                        // prevent slide off top side
                                        deltaY = 0;
                                    } else if (newMoveBottom >= imageDrawable.getBounds().bottom) {
                                        // prevent slide off bottom side
                                        deltaY = 0;
                                    }

                                    cropRect.offset (deltaX, deltaY);
                                }
                                break;
                        }

                        cropRect.sort(); // deals with inverse rectangles as a result of dragging over edge handles.

                        // Handle drags that leave the rect below 60x60 are undone by restoring the
                        // copy; moves only offset the rect, so they never change its size.
                        if (activeHandle != handleMove &&
                                (cropRect.width() < minCropWidth ||
                                        cropRect.height() < minCropHeight)) {
                            cropRect = originalCropRect;
                        } else {
                            invalidate();
                        }
                    }
                }
                break;

        }

        // Consuming every event keeps this view receiving the rest of each gesture after
        // ACTION_DOWN.
        return true;
    }

}
