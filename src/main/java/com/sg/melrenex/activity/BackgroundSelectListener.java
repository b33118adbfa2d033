/*
 * Applies a picked background to the edit activity's square view, and clears the bars and the
 * bottom-bar selection when the background panel closes. onSelect branches on the resource's
 * runtime type: colors and gradients become drawables directly, while image backgrounds are
 * rebuilt as a fresh BgImageResource bound to the activity before their bitmap is loaded. Every
 * selection first resets the hue angle and bgApplied, so the previous hue tint and applied flag do
 * not carry over to the new background.
 */
package com.sg.melrenex.activity;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;

import com.sg.melrenex.widget.background.BgImageResource;
import com.sg.melrenex.widget.background.BgViewCallback;
import com.sg.melrenex.widget.background.GradientResource;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorResource;
import org.cyvirix.lib.resource.FitType;
import org.cyvirix.lib.resource.ImageResource;
import org.cyvirix.lib.resource.ResourceLocation;

final class BackgroundSelectListener implements BgViewCallback
{
	final SquareEditActivity activity;
	
	BackgroundSelectListener(SquareEditActivity aty)
	{
		activity = aty;
	}

	@Override
	public final void onClose() {
		// Bars are cleared first; the null check skips the selection reset when there is no bottom
		// bar.
		activity.clearBars();
		if (activity.bottomBar != null)
		{
			activity.bottomBar.clearSelection();
		}
	}

	@Override
	public final void onSelect(BaseResource resource) {
		activity.squareView.setHueAngle(0.0F);
		activity.bgApplied = false;
		if (resource instanceof ColorResource)
        {
	        // 是颜色类型的
	        ColorResource colorRes = (ColorResource) resource;
	        ColorDrawable d = new ColorDrawable(colorRes.getColorValue());
	        // The raw color value is also kept on squareView.color, which the gradient and image
	        // branches leave untouched.
	        activity.squareView.color = colorRes.getColorValue();
	        activity.squareView.setBgDrawable(d);
        }
        else if (resource instanceof GradientResource)
        {
        	GradientResource res = (GradientResource)resource;
    		activity.squareView.setBgDrawable(res.getGradientDrawable());
        }
        else if (resource instanceof BgImageResource)
        {
            ImageResource rs = (ImageResource) resource;
            
            // A new resource is built instead of reusing the selected one; it gets the activity as
            // context and the same file name before any bitmap is requested.
            ImageResource newResource = new BgImageResource();
            newResource.setContext(activity);
            newResource.setImageFileName(rs.getImageFileName());
            // Only the ASSERT and CACHE locations are copied; any other location leaves the new
            // resource's type at its default.
            if(rs.getImageType() == ResourceLocation.ASSERT) 
            {
            	newResource.setImageType(ResourceLocation.ASSERT);
        	}
        	else if (rs.getImageType() == ResourceLocation.CACHE)
        	{
        		newResource.setImageType(ResourceLocation.CACHE);
        	}
            // TITLE tiles the bitmap by repeating it on both axes and SCALE stretches it over the
            // view; any other fit type sets no drawable, so the old background stays.
            if (rs.getFitType() == FitType.TITLE)
            {
                newResource.setFitType(FitType.TITLE);
                Bitmap bmp = newResource.getImageBitmap();
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bmp);
                drawable.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
                drawable.setDither(true);
                activity.squareView.setBgDrawable(drawable);
            }
            else if (rs.getFitType() == FitType.SCALE)
            {
                newResource.setFitType(FitType.SCALE);
                Bitmap bmp = newResource.getImageBitmap();
                // The bounds use the view's size at the moment of selection, so a view that has
                // not been laid out yet gives 0×0 bounds.
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bmp);
                //background 作为content view 的 background，对于画出全部是需要设置Bounds
                drawable.setBounds(0, 0, activity.squareView.getWidth(), activity.squareView.getHeight());
                activity.squareView.setBgDrawable(drawable);
            }
        }
	}
}
