/*
 * Handles the result of loading a sticker bitmap: a failure shows a fixed toast, and a loaded
 * bitmap is added to the edit activity's text-sticker view unless that view already holds 8 or
 * more stickers.
 */
package com.sg.melrenex.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.sg.melrenex.widget.label.ISShowTextStickerView;

import db.square.editor.R;

import org.cyvirix.lib.resource.OnImageLoadListener;

final class StickerLoadListener implements OnImageLoadListener
{
	final StickerPanelListener outer;
	
	StickerLoadListener(StickerPanelListener aty)
	{
		outer = aty;
	}

	@Override
	public final void onStickerLoadFailed() {
		Toast.makeText(outer.activity, "Resource Load faile !", Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onStickerLoaded(Bitmap sticker) {
        // If the text view or its sticker view is missing, the loaded bitmap is silently dropped.
        if(outer.activity.instaTextView != null)
        {
        	ISShowTextStickerView textStickerView = (ISShowTextStickerView)(outer.activity.instaTextView.getTextStickerView());
            if(textStickerView != null)
            {
                // With 8 stickers already placed the toast replaces the add, so this path never
                // takes the count past 8.
                if (textStickerView.getStickerCount() >= 8)
                {
                    String toast = outer.activity.getResources().getString(R.string.max_sticker_toast);
                    Toast.makeText(outer.activity, toast, Toast.LENGTH_LONG).show();
                }
                else
                {
                	textStickerView.addBitmapSticker(sticker);
                }
            }
        }
	}
	
}
