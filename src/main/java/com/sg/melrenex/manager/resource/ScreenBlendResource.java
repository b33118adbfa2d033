/*
 * Supplies an image resource whose full image is decoded at reduced resolution on narrow screens,
 * and whose icon is built by screen-blending that image over a fixed demo picture. Both overrides
 * do their own work only when the image type is ResourceLocation.ASSERT, and otherwise defer to
 * ImageResource. The paint and transfer-mode fields are shared by every icon call rather than
 * rebuilt each time.
 */
package com.sg.melrenex.manager.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.sg.melrenex.Application.MelreNexApplication;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.resource.ImageResource;
import org.cyvirix.lib.resource.ResourceLocation;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

/**
 * 叠加效果
 */
public final class ScreenBlendResource extends ImageResource {
	Paint paint = new Paint();
	PorterDuffXfermode screenXfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
	@Override
	public Bitmap getImageBitmap()
	{
		int width = ScreenInfoUtil.screenWidth(MelreNexApplication.getAppContext());
		
		Bitmap bmp = null;
		// small screens load the asset at half resolution
		if(width < 600 && this.getImageType() == ResourceLocation.ASSERT){
			BitmapFactory.Options opts = new BitmapFactory.Options();
	        // inSampleSize 2 keeps every second pixel in each direction, so a 1200x800 asset
	        // decodes as 600x400.
	        opts.inSampleSize = 2;
	        opts.inJustDecodeBounds = false;
	        Bitmap lightBmp = BitmapUtil.loadAssetBitmap(this.getContext(), this.getImageFileName() , opts);
			
			bmp =  lightBmp;
		}else{
			bmp =  super.getImageBitmap();
		}
		
		return bmp;
	}
	
	
	@Override
	public Bitmap getIconBitmap() {
		if(getIconFileName() == null)
		{
			return null;
		}
		Bitmap result = null;
		if(getImageType() == ResourceLocation.ASSERT)
		{
			BitmapFactory.Options opts = new BitmapFactory.Options();
	        // Decoding at a quarter of each dimension is enough because the layer is stretched to
	        // the demo picture's size when drawn.
	        opts.inSampleSize = 4;
	        opts.inJustDecodeBounds = false;
	        Bitmap lightBmp = BitmapUtil.loadAssetBitmap(this.getContext(), this.getImageFileName(), opts);
			
			Bitmap bmp = BitmapUtil.loadAssetBitmap(this.getContext(), "filter/img_filter_demo.jpg");
			// Canvas needs a mutable bitmap, so the decoded picture is copied as mutable ARGB_8888
			// and the decoded original is recycled once the copy is a separate object.
			result = bmp.copy(Bitmap.Config.ARGB_8888, true);
			if(bmp!=result&&bmp != null && !bmp.isRecycled()){
				bmp.recycle();
			}
			
			// screen-blend the light image over the demo picture to build the icon
			if(lightBmp != null)
			{
				paint.setAntiAlias(true);
				paint.setDither(true);
				paint.setFilterBitmap(true);
				// SCREEN gives src + dst - src*dst per channel, so the light layer can only
				// brighten the picture and its black areas leave it unchanged.
				paint.setXfermode(screenXfermode);
				Canvas canvas = new Canvas(result);
				// A null source rect takes the whole light bitmap, scaled to cover the result.
				canvas.drawBitmap(lightBmp,null,new Rect(0,0,result.getWidth(),result.getHeight()),paint);
				lightBmp.recycle();
			}
		}else{
			result = super.getIconBitmap();
		}
		
		
		return result;
	}
}
