package com.sg.melrenex.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.sg.melrenex.widget.sticker.BitmapSticker;

import org.cyvirix.instatextview.textview.ShowTextStickerView;

public class ISShowTextStickerView extends ShowTextStickerView {

	public ISShowTextStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public final int getStickerCount() {
		// Reports 0 while stickerCanvas is null instead of failing.
		if (stickerCanvas != null) 
			return stickerCanvas.getStickersCount();
		return 0;
	}
	
	public final void addBitmapSticker(Bitmap icon) {
		BitmapSticker sticker = new BitmapSticker(getWidth());
		sticker.setBitmap(icon);
		// The sticker is scaled to a third of this view's width. On a 900 px wide view it becomes
		// 300 px wide, so scale = 300 / sticker width.
		float targetWidth = getWidth() / 3.0f;
		float scale = targetWidth / sticker.getWidth();

		Matrix m0 = new Matrix();

		Matrix translate = new Matrix();
		// The starting offset is a sixth of stickerCanvas's width and height.
		translate.postTranslate(stickerCanvas.getWidth() / 6.0f, stickerCanvas.getHeight() / 6.0f);
		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale(scale, scale);
		stickerCanvas.addSticker(sticker, m0, translate, scaleMatrix);

		if (stickerCanvas.getVisibility() != View.VISIBLE) {
			stickerCanvas.setVisibility(View.VISIBLE);
		}
		stickerCanvas.invalidate();
		stickerCanvas.onShow();
	}
	
	@Override
	public void editButtonClicked() {
		super.editButtonClicked();
		// Only bitmap stickers are handled here, and only after the base handler has run. The
		// bitmap is recycled before the sticker is removed, then selectedSticker is cleared so the recycled
		// bitmap is not reached again.
		if (selectedSticker != null && selectedSticker instanceof BitmapSticker) {
			Bitmap mbitmap = selectedSticker.getBitmap();
			if (mbitmap != null && !mbitmap.isRecycled()) {
				mbitmap.recycle();
			}
			stickerCanvas.removeCurSelectedSticker();
			selectedSticker = null;
		}
		System.gc();
	}
}
