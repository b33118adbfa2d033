/*
 * startFilter fills a fresh processor with the context, source bitmap, both resources and the
 * listener, then runs a FilterRunnable on a new thread. That runnable writes into result and posts
 * the outcome back through handler. The handler is built on the thread that calls startFilter, so
 * that thread needs a Looper, and postFiltered later runs on it.
 */
package com.sg.melrenex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;

import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.resource.BaseResource;

/**
 * 滤镜处理
 */
public final class FilterProcessor {
    Context context;
    Bitmap result = null;
    OnPostFilteredListener listener;
    Bitmap source;
    Paint paint;
    BaseResource primary;
    BaseResource secondary;
    BaseResource overlay;
    final Handler handler = new Handler();

    public static void startFilter(Context context, Bitmap source, BaseResource primary, BaseResource secondary, OnPostFilteredListener listener) {
    	FilterProcessor processor = new FilterProcessor();
        processor.context = context;
        processor.source = source;
        processor.primary = primary;
        processor.secondary = secondary;
        processor.overlay = null;
        processor.listener = listener;
        processor.paint = new Paint();
        processor.paint.setAntiAlias(true);
        processor.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        new Thread(new FilterRunnable(processor)).start();
    }
}
