/*
 * Loads sticker bitmaps from image and icon paths, and each path's location type chooses the
 * loader. CACHE entries are decoded from a file path here, while other types go through the asset
 * loader or the superclass. loadImageBitmap hands its result to a listener, while getImageBitmap
 * and getIconBitmap return theirs directly.
 */
package com.sg.melrenex.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StickerBitmapResource extends org.cyvirix.lib.resource.ImageResource 
{
	/**
	 * Decodes the file at path at full size as ARGB_8888. Returns null when the file can't be
	 * opened or read, or when BitmapFactory can't decode it. The stream is closed by
	 * try-with-resources.
	 */
	private static Bitmap decodeBitmap(final String path)
	{
		Bitmap bmp = null;
		try (InputStream buf = new FileInputStream(path))
		{
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 1;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

			bmp = BitmapFactory.decodeStream(buf, null, opts);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return bmp;
	}
	
	@Override
	public final void loadImageBitmap(final Context context, final org.cyvirix.lib.resource.OnImageLoadListener listener) 
	{
		// With no location type set, the listener gets its failure call, and none of the
		// branches below decode anything.
		if (imageType == null && listener != null) {
			listener.onStickerLoadFailed();
		}
		// RES and ASSERT both load imageFileName through the asset loader, and CACHE decodes from
		// the file path. A null listener receives nothing, although for CACHE the decode still
		// runs.
		if (imageType == org.cyvirix.lib.resource.ResourceLocation.RES) {
			if (listener != null) {
				listener.onStickerLoaded(org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(getContext(), imageFileName));
			}
		}
		else if (imageType == org.cyvirix.lib.resource.ResourceLocation.ASSERT) {
			if (listener != null) {
				listener.onStickerLoaded(org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(getContext(), imageFileName));
			}
		}
		else if (imageType == org.cyvirix.lib.resource.ResourceLocation.CACHE) {
			final Bitmap bitmap = StickerBitmapResource.decodeBitmap(getImageFileName());
			if (listener != null) {
				listener.onStickerLoaded(bitmap);
			}
		}
	}
	@Override
	public final Bitmap getImageBitmap()
	{
		if(imageType == null)
			return null;
		if(imageType == org.cyvirix.lib.resource.ResourceLocation.CACHE)
		{
			return decodeBitmap(getImageFileName());
		}
		else
		{
			return super.getImageBitmap();
		}
	}
	@Override
	public final Bitmap getIconBitmap(){
		// The check is on the icon name rather than its type. A CACHE icon is decoded anew on each
		// call.
		if(getIconFileName() == null)
			return null;
		if(getIconType() == org.cyvirix.lib.resource.ResourceLocation.CACHE)
		{
			return decodeBitmap(getIconFileName());
		}
		else
		{
			return super.getIconBitmap();
		}
	}
}
