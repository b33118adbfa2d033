package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.drawonview.StickerCallBack;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;

/**
 * Links an InstaTextView to the canvas its labels and stickers sit on, and follows the canvas's
 * selection. It draws nothing itself; its width is the width labels are made for.
 */
public class ShowTextStickerView extends View implements StickerCallBack {
	/** The canvas, and its selected sticker. */
	protected StickerCanvasView stickerCanvas;
	protected Sticker selectedSticker;
	InstaTextView owner;

	public ShowTextStickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStickerCanvas(StickerCanvasView canvas) {
		stickerCanvas = canvas;
	}

	/** How many stickers the canvas holds. */
	public int getStickerCount() {
		return stickerCanvas == null ? 0 : stickerCanvas.getStickersCount();
	}

	@Override
	public void onStickerSelected(Sticker sticker) {
		selectedSticker = sticker;
	}

	/** A label's edit button opens the editor on its text. */
	@Override
	public void editButtonClicked() {
		if (selectedSticker instanceof TextSticker && owner != null) {
			owner.open((TextSticker) selectedSticker);
		}
	}
}
