/*
 * Runs on a background thread and builds the output in owner.result in up to three stages: a
 * filter from primary, an effect from secondary, then a frame from overlay drawn around the image.
 * Each stage recycles the intermediate bitmap it replaces, but not the source, which the caller
 * still holds. The result, or the source after any exception, is handed back by posting a
 * PostResultRunnable to the owner's handler.
 */
package com.sg.melrenex.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.sg.zenbeno.frame.FrameRenderer;
import com.sg.zenbeno.frame.FrameResult;
import com.sg.zenbeno.frame.FrameSet;

import org.cyvirix.instafilter.EffectTool;
import org.cyvirix.instafilter.FilterTool;
import org.cyvirix.instafilter.res.EffectRes;
import org.cyvirix.instafilter.res.FilterRes;

/*
 * 功能：1、滤镜的使用
 * 		2、资源的调用
 * */
final class FilterRunnable implements Runnable {
    final FilterProcessor owner;

    FilterRunnable(FilterProcessor filterProcessor) {
        this.owner = filterProcessor;
    }

    @Override
	public final void run() {
        try {
            // Starting from the source means that with no resources set, or with a null source,
            // the source itself is reported unchanged.
            this.owner.result = this.owner.source;
            if (this.owner.source != null) {
                if (this.owner.primary != null) {
                    // The casts expect primary to be a FilterRes and secondary an EffectRes; any
                    // other type throws ClassCastException, which the catch turns into reporting
                    // the source.
                    FilterRes filterRes = (FilterRes) this.owner.primary;
                    this.owner.result = FilterTool.applyFilter(this.owner.context, this.owner.source, filterRes.getFilterType());
                }
                if (this.owner.secondary != null) {
                    EffectRes effectRes = (EffectRes) this.owner.secondary;
                    Bitmap effected = EffectTool.applyEffect(this.owner.context, this.owner.result, effectRes.getEffectType());
                    // The filter-stage bitmap is recycled only when it is an intermediate: not the
                    // source, and not the very bitmap the effect returned in place.
                    if (this.owner.result != this.owner.source && this.owner.result != effected) {
                        this.owner.result.recycle();
                    }
                    this.owner.result = effected;
                }
                if (this.owner.overlay != null) {
                    FrameSet frame = (FrameSet) this.owner.overlay;
                    if (frame.getName() != "b00") {
                        FrameResult fr = FrameRenderer.render(this.owner.context, this.owner.source.getWidth(), this.owner.source.getHeight(), frame);
                        Rect inner = new Rect(fr.left, fr.top, this.owner.source.getWidth() - fr.right, this.owner.source.getHeight() - fr.bottom);
                        Bitmap tempBMP = fr.bitmap;
                        Bitmap framed = Bitmap.createScaledBitmap(tempBMP, this.owner.source.getWidth(), this.owner.source.getHeight(), false);
                        tempBMP.recycle();
                        Canvas canvas = new Canvas(framed);
                        canvas.drawBitmap(this.owner.result, null, inner, this.owner.paint);
                        if (this.owner.result != this.owner.source) {
                            this.owner.result.recycle();
                        }
                        this.owner.result = framed;
                    }
                }
            }
            this.owner.handler.post(new PostResultRunnable(this));
        } catch (Exception e) {
            // The source is reported on the handler's thread, as a finished filter is.
            this.owner.result = this.owner.source;
            this.owner.handler.post(new PostResultRunnable(this));
        }
    }
}
