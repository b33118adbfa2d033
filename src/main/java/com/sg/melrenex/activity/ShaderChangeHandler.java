/*
 * Applies background-shader choices to the edit activity's square view: image resources clear the
 * shader, a solid color becomes a two-stop gradient of that one color, and a gradient resource
 * becomes a LinearGradient laid along its orientation. onValueChanged forwards the slider value,
 * and each handled selection resets that value to 0.
 */
package com.sg.melrenex.activity;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

import com.sg.melrenex.widget.background.BgImageResource;
import com.sg.melrenex.widget.background.GradientResource;
import com.sg.melrenex.widget.background.OnBgEffectListener;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.ColorResource;

final class ShaderChangeHandler implements OnBgEffectListener
{
	final SquareEditActivity activity;
	
	ShaderChangeHandler(SquareEditActivity aty)
	{
		activity = aty;
	}
	
	@Override
	public final void onValueChanged(float value) {
		activity.squareView.setShaderValue(value);
	}

	@Override
	public final void onSelected(BaseResource resource) {
		if (resource instanceof BgImageResource)
		{
			activity.squareView.setBgShader((Shader)null);
		}
		else if (resource instanceof ColorResource)
		{
			ColorResource newColorRes = (ColorResource)resource;
			// Both stops use the same color, so the shader paints one flat color over the unscaled
			// originalBitmap size; originalBitmap must not be null here.
			LinearGradient linearGradient = new LinearGradient(0, 0, activity.originalBitmap.getWidth(), activity.originalBitmap.getHeight(), newColorRes.getColorValue(), newColorRes.getColorValue(), Shader.TileMode.MIRROR);
			activity.squareView.setBgShader(linearGradient);
		}
		else if (resource instanceof GradientResource)
		{		
	        GradientResource newGradRes = (GradientResource)resource;
	        int[] colors = newGradRes.getColors();
	        // The extent is originalBitmap scaled by getFitScale: 1000×800 at 0.5 gives 500×400.
	        // Only colors[0] and colors[1] are read, so at least two are required.
	        float scale = activity.getFitScale(activity.originalBitmap);
	        int width = (int)(scale * activity.originalBitmap.getWidth());
	        int height = (int)(scale * activity.originalBitmap.getHeight());
	        
	        // Each orientation sets the gradient line: with 500×400, TL_BR runs (0,0) to
	        // (500,400), TOP_BOTTOM (250,0) to (250,400), LEFT_RIGHT (0,200) to (500,200), TR_BL
	        // (500,0) to (0,400).
	        if (newGradRes.getOrientation() == GradientDrawable.Orientation.TL_BR)
	        {
	            LinearGradient linearGradient = new LinearGradient(0, 0, width , height, colors[0], colors[1], Shader.TileMode.MIRROR);
	            activity.squareView.setBgShader(linearGradient);
	        }
	        else if (newGradRes.getOrientation() == GradientDrawable.Orientation.TOP_BOTTOM)
	        {
	            LinearGradient linearGradient = new LinearGradient(width/2, 0, width/2, height, colors[0], colors[1], Shader.TileMode.MIRROR);
	            activity.squareView.setBgShader(linearGradient);
	        }
	        else if (newGradRes.getOrientation() == GradientDrawable.Orientation.LEFT_RIGHT)
	        {
	            LinearGradient linearGradient = new LinearGradient(0, height/2, width, height/2, colors[0], colors[1], Shader.TileMode.MIRROR);
	            activity.squareView.setBgShader(linearGradient);
	        }
	        else if (newGradRes.getOrientation() == GradientDrawable.Orientation.TR_BL)
	        {
	            LinearGradient linearGradient = new LinearGradient(width, 0 , 0, height, colors[0], colors[1], Shader.TileMode.MIRROR);
	            activity.squareView.setBgShader(linearGradient);
	        }
		}
		else
		{
			// Other resource types return before the reset, so the shader value stays; gradient
			// orientations not listed above still reach the reset with the old shader kept.
			return;
		}
        activity.squareView.setShaderValue(0.0F);
	}
	
}
