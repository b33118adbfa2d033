/*
 * Handles the sticker bar: the add button opens the online sticker store, a chosen sticker's
 * bitmap is loaded and handed to StickerLoadListener, and a reset clears the activity's bars and
 * bottom-bar selection.
 */
package com.sg.melrenex.activity;

import android.content.Intent;

import org.cyvirix.lib.onlinestore.activity.OnlineStickerStoreActivity;
import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ImageResource;

import com.sg.melrenex.widget.sticker.StickerBarCallback;

final class StickerPanelListener implements StickerBarCallback
{
	final SquareEditActivity activity;
	
	StickerPanelListener(SquareEditActivity aty)
	{
		activity = aty;
	}

	@Override
	public final void onAddStickerClicked() {
        // The extras name the app and function for the store, and request code 256 identifies the
        // result when it comes back.
        Intent intent = new Intent(activity, OnlineStickerStoreActivity.class);
        intent.putExtra("appName", "squareblur");
        intent.putExtra("functionName", "sticker");
        activity.startActivityForResult(intent, 256);
	}

	/**
	 * The resource must be an ImageResource; the cast throws ClassCastException otherwise.
	 */
	@Override
	public final void onStickerSelected(BaseResource resource) {
		((ImageResource)resource).loadImageBitmap(activity, new StickerLoadListener(this));
	}

	@Override
	public final void onStickerReset() {
		activity.clearBars();
		if (activity.bottomBar != null)
		{
			activity.bottomBar.clearSelection();
		}
	}
			
}
