/*
 * Draws a crop frame over the rectangle it is given. The frame has a thin white border, two
 * vertical and two horizontal lines splitting it into thirds, and a handle image centered on each
 * corner. Once enabled, it also draws a handle at the middle of each side. setBounds(Rect) grows
 * the requested rectangle by half the corner handle size on every side, and draw shrinks it back,
 * so the border lands exactly on the request while the corner handles stay inside the bounds.
 */
package com.sg.melrenex.activity.crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import db.qxwmj.zpmhq.R;

public final class CropFrameDrawable extends Drawable {
    /**
     * Starts false; enableMidHandles only ever sets it to true, and draw and hasMidHandles read
     * it.
     */
    private boolean showMidHandles = false;

    private Paint borderPaint;
    /**
     * One drawable serves all four corners: draw re-sets its bounds before each of the four draw
     * calls.
     */
    private Drawable cornerHandle;
    private Drawable horizontalHandle;
    private Drawable verticalHandle;

    private Context context;

    public CropFrameDrawable(Context context) {
        borderPaint = new Paint();
        borderPaint.setARGB(200, 50, 50, 50);
        borderPaint.setStrokeWidth(1.0f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.WHITE);

        this.context = context;

        cornerHandle = this.context.getResources().getDrawable(R.drawable.ui_crop_clip_point);
        horizontalHandle = this.context.getResources().getDrawable(R.drawable.ui_crop_clip_hpoint);
        verticalHandle = this.context.getResources().getDrawable(R.drawable.ui_crop_clip_vpoint);
    }

    /**
     * These intrinsic handle sizes are read by the view's touch hit test, so its touch zones
     * follow the drawn handles.
     */
    public final int getHorizontalHandleWidth () {
        return horizontalHandle.getIntrinsicWidth();
    }

    public final int getHorizontalHandleHeight () {
        return horizontalHandle.getIntrinsicHeight();
    }

    public final int getCornerHandleWidth () {
        return cornerHandle.getIntrinsicWidth();
    }

    public final int getCornerHandleHeight () {
        return cornerHandle.getIntrinsicHeight();
    }

    @Override
    public final void draw(Canvas canvas) {
        int left = getBounds().left;
        int top = getBounds().top;
        int right = getBounds().right;
        int bottom = getBounds().bottom;

        // Undo the half-handle expansion from setBounds(Rect) to recover the frame itself; e.g. a
        // 20x20 corner handle and bounds (90,90,310,210) give the frame (100,100,300,200).
        int absoluteLeft = left + cornerHandle.getIntrinsicWidth() / 2;
        int absoluteTop = top + cornerHandle.getIntrinsicHeight() / 2;
        int absoluteRight = right - cornerHandle.getIntrinsicWidth() / 2;
        int absoluteBottom = bottom - cornerHandle.getIntrinsicHeight() / 2;
        // Integer division places the third lines, so a 200-wide frame starting at x=100 gets
        // vertical lines at x=166 and x=233.
        int absoluteWidth = absoluteRight - absoluteLeft;
        int absoluteHeight = absoluteBottom - absoluteTop;

        // frame border
        canvas.drawRect(new Rect (absoluteLeft, absoluteTop, absoluteRight, absoluteBottom), borderPaint);
        // grid lines dividing the frame into thirds
        canvas.drawLine (absoluteLeft + absoluteWidth / 3, absoluteTop, absoluteLeft + absoluteWidth / 3, absoluteBottom, borderPaint);
        canvas.drawLine (absoluteLeft + absoluteWidth * 2 / 3, absoluteTop, absoluteLeft + absoluteWidth * 2 / 3, absoluteBottom, borderPaint);
        canvas.drawLine (absoluteLeft, absoluteTop + absoluteHeight / 3, absoluteRight, absoluteTop + absoluteHeight / 3, borderPaint);
        canvas.drawLine (absoluteLeft, absoluteTop + absoluteHeight * 2 / 3, absoluteRight, absoluteTop + absoluteHeight * 2 / 3, borderPaint);

        // handles
        // top-left corner
        cornerHandle.setBounds(left, top, left + cornerHandle.getIntrinsicWidth(), top + cornerHandle.getIntrinsicHeight());
        // Each corner box is anchored at an outer corner of the bounds, so with the half-size
        // expansion its center falls on the frame corner; in the example above the top-left box is
        // (90,90,110,110), centered on (100,100).
        cornerHandle.draw(canvas);
        // top-right corner
        cornerHandle.setBounds(right - cornerHandle.getIntrinsicWidth(), top, right, top + cornerHandle.getIntrinsicHeight());
        cornerHandle.draw(canvas);
        // bottom-left corner
        cornerHandle.setBounds(left, bottom - cornerHandle.getIntrinsicHeight(), left + cornerHandle.getIntrinsicWidth(), bottom);
        cornerHandle.draw(canvas);
        // bottom-right corner
        cornerHandle.setBounds(right - cornerHandle.getIntrinsicWidth(), bottom - cornerHandle.getIntrinsicHeight(), right, bottom);
        cornerHandle.draw(canvas);

        // mid handles
        if (showMidHandles) {
            int midx = (absoluteLeft + absoluteRight) / 2;
            int midy = (absoluteTop + absoluteBottom) / 2;
            // Each side handle spans a third of its intrinsic size on either side of an edge
            // midpoint, so it is drawn at two thirds of that size; the vertical handle reuses
            // these numbers with the axes swapped.
            int hWidth = horizontalHandle.getIntrinsicWidth() / 3;
            int hHeight = horizontalHandle.getIntrinsicHeight() / 3;
            // top
            horizontalHandle.setBounds(midx - hWidth, absoluteTop - hHeight, midx + hWidth, absoluteTop + hHeight);
            horizontalHandle.draw(canvas);
            // bottom
            horizontalHandle.setBounds(midx - hWidth, absoluteBottom - hHeight, midx + hWidth, absoluteBottom + hHeight);
            horizontalHandle.draw(canvas);
            // left
            verticalHandle.setBounds(absoluteLeft - hHeight, midy - hWidth, absoluteLeft + hHeight, midy + hWidth);
            verticalHandle.draw(canvas);
            // right
            verticalHandle.setBounds(absoluteRight - hHeight, midy - hWidth, absoluteRight + hHeight, midy + hWidth);
            verticalHandle.draw(canvas);
        }

    }

    public final void enableMidHandles () {
        showMidHandles = true;
    }

    public final boolean hasMidHandles() {
        return showMidHandles;
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setBounds(Rect bounds) {
        // Only this Rect overload applies the expansion; a 20x20 corner handle turns a requested
        // (100,100,300,200) into (90,90,310,210), which is also what getBounds then returns to
        // callers such as the view's hit test.
        super.setBounds(new Rect(bounds.left - cornerHandle.getIntrinsicWidth() / 2, bounds.top - cornerHandle.getIntrinsicHeight() / 2, bounds.right + cornerHandle.getIntrinsicWidth() / 2, bounds.bottom + cornerHandle.getIntrinsicHeight() / 2));
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {

    }

}
