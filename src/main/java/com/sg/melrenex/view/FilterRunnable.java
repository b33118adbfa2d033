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
            this.owner.result = this.owner.source;
            if (this.owner.source != null) {
                if (this.owner.primary != null) {
                    // primary must be a FilterRes and secondary an EffectRes. Any other type
                    // throws, and the catch then reports the source.
                    FilterRes fm1 = (FilterRes) this.owner.primary;
                    this.owner.result = FilterTool.applyFilter(this.owner.context, this.owner.source, fm1.getFilterType());
                }
                if (this.owner.secondary != null) {
                    EffectRes fm2 = (EffectRes) this.owner.secondary;
                    Bitmap result2 = EffectTool.applyEffect(this.owner.context, this.owner.result, fm2.getEffectType());
                    if (this.owner.result != this.owner.source && this.owner.result != result2) {
                        this.owner.result.recycle();
                    }
                    this.owner.result = result2;
                }
                if (this.owner.overlay != null) {
                    FrameSet fm5 = (FrameSet) this.owner.overlay;
                    if (fm5.getName() != "b00") {
                        FrameResult fr = FrameRenderer.render(this.owner.context, this.owner.source.getWidth(), this.owner.source.getHeight(), fm5);
                        // The target rectangle is the source area inset by the frame's margins.
                        // The frame bitmap is stretched to the source size and the picture is
                        // drawn inside it.
                        Rect ro = new Rect(fr.left, fr.top, this.owner.source.getWidth() - fr.right, this.owner.source.getHeight() - fr.bottom);
                        Bitmap tempBMP = fr.bitmap;
                        Bitmap cv = Bitmap.createScaledBitmap(tempBMP, this.owner.source.getWidth(), this.owner.source.getHeight(), false);
                        tempBMP.recycle();
                        Canvas cavy = new Canvas(cv);
                        cavy.drawBitmap(this.owner.result, null, ro, this.owner.paint);
                        if (this.owner.result != this.owner.source) {
                            this.owner.result.recycle();
                        }
                        this.owner.result = cv;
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
