/*
 * Reports the share activity's photo save result: both outcomes dismiss the loading dialog, call
 * f.a and show a long toast with a success or failure string.
 */
package com.sg.melrenex.activity;

import android.content.res.Resources;
import android.widget.Toast;

import db.square.editor.R;

import org.cyvirix.lib.gallery.SaveListener;

import java.util.HashMap;

final class SavePhotoCallback implements SaveListener
{
	final ShareActivity activity;
	
	SavePhotoCallback(ShareActivity aty)
	{
		activity = aty;
	}

	@Override
	public final void onSaved() {
		ShareActivity.dismissLoadingDialog(activity);
		
		com.flurry.android.f.a("InstaSquareSavePhotoSucc");
		int rid = R.string.photoSaveSucc;
		Resources resources = activity.getResources();
		String text = resources.getString(rid);
		Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
		toast.show();	
	}

	@Override
	public final void onFailed() {
		ShareActivity.dismissLoadingDialog(activity);
		HashMap<String,String> map=new HashMap<String,String>();
		// The failure reason is picked in order, null bitmap first so isRecycled is only called on
		// a non-null bitmap, then recycled, then a file error.
		if(activity.shareBitmap == null)
		{	
			map.put("InstaSquareSavePhotoFail", "ShareBitmapIsNull");
		}
		else if(activity.shareBitmap.isRecycled())
		{
			map.put("InstaSquareSavePhotoFail", "ShareBitmapIsRecycle");	
		}
		else
		{
			map.put("InstaSquareSavePhotoFail", "SaveFileError");
		}
		// The reason map is passed to f.a under the same key as the event name.
		com.flurry.android.f.a("InstaSquareSavePhotoFail", map);
		int rid = R.string.photoSaveFail;
		Resources resources = activity.getResources();
		String text = resources.getString(rid);
		Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
		toast.show();	
	}
	
}
