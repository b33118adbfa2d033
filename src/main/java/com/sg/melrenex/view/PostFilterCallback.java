/*
 * Receives a finished filter result on the handler's thread, swaps it into the SquareView as
 * sourceBitmap shown by picView, redraws, and then tells the optional finish listener.
 */
package com.sg.melrenex.view;

import android.graphics.Bitmap;

import org.cyvirix.lib.filter.listener.OnFilterFinishedListener;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;

/*
 * 功能：1、滤镜使用完成回调
 * */
final class PostFilterCallback implements OnPostFilteredListener {
    final SquareView view;
    private final OnFilterFinishedListener finishListener;

    PostFilterCallback(SquareView view, OnFilterFinishedListener listener) {
        this.view = view;
        finishListener = listener;
    }
    @Override
	public final void postFiltered(Bitmap filtered) {
        // picView.setFilteredBitmap(null) runs before the old filtered bitmap is recycled, and that
        // order must be kept.
        view.picView.setFilteredBitmap(null);
        // The previous filtered bitmap is recycled unless it is the picture itself, which remains
        // the filter input; the isRecycled check skips one already freed.
        if (view.sourceBitmap != null && !view.sourceBitmap.isRecycled()
                && view.sourceBitmap != view.pictureBitmap) {
            view.sourceBitmap.recycle();
        }
        view.sourceBitmap = filtered;
        view.picView.setFilteredBitmap(view.sourceBitmap);
        view.picView.redraw();
        
        if(finishListener != null){
        	finishListener.postFinished();
        }
    }
}
