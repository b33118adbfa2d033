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
	 * Returns null when the file cannot be opened or decoded. An IOException is printed, not
	 * thrown.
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
	public final void a(final Context context, final org.cyvirix.lib.resource.OnImageLoadListener listener) 
	{
		// With no location type set, the listener gets its no-argument call, and none of the
		// branches below decode anything.
		if (g_4 == null && listener != null) {
			listener.a();
		}
		if (g_4 == org.cyvirix.lib.resource.ResourceLocation.RES) {
			if (listener != null) {
				listener.a(org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(v(), f));
			}
		}
		else if (g_4 == org.cyvirix.lib.resource.ResourceLocation.ASSERT) {
			if (listener != null) {
				listener.a(org.cyvirix.lib.bitmap.BitmapUtil.loadAssetBitmap(v(), f));
			}
		}
		else if (g_4 == org.cyvirix.lib.resource.ResourceLocation.CACHE) {
			// CACHE entries are decoded from the file system on every call. RES and ASSERT go
			// through the library loader.
			final Bitmap bitmap = StickerBitmapResource.decodeBitmap(n());
			if (listener != null) {
				listener.a(bitmap);
			}
		}
	}
	@Override
	public final Bitmap b()
	{
		if(g_4 == null)
			return null;
		if(g_4 == org.cyvirix.lib.resource.ResourceLocation.CACHE)
		{
			return decodeBitmap(n());
		}
		else
		{
			return super.b();
		}
	}
	/**
	 * Same split for the second path: a CACHE path decodes from disk, anything else falls back to
	 * the base class. A null path gives null.
	 */
	@Override
	public final Bitmap c_(){
		if(x() == null)
			return null;
		if(y() == org.cyvirix.lib.resource.ResourceLocation.CACHE)
		{
			return decodeBitmap(x());
		}
		else
		{
			return super.c_();
		}
	}
}
