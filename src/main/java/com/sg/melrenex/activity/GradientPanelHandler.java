/*
 * Routes the gradient panel's events to the edit activity's square view: angle changes set the hue
 * angle and rebuild the hue filter, while selected or applied gradients replace the background
 * drawable.
 */
package com.sg.melrenex.activity;

import android.graphics.drawable.GradientDrawable;

import com.sg.melrenex.widget.background.GradientCallback;
import com.sg.melrenex.widget.background.GradientResource;

import org.cyvirix.lib.resource.BaseResource;

final class GradientPanelHandler implements GradientCallback
{
	final SquareEditActivity activity;
	
	GradientPanelHandler(SquareEditActivity aty)
	{
		activity = aty;
	}
	
	@Override
	public final void onAngleChanged(float angle) {
		// The angle is set before applyHueFilter, so the rebuild uses the new value.
		activity.squareView.setHueAngle(angle);
		activity.squareView.applyHueFilter();
	}

	/**
	 * Selecting resets the hue angle to 0 before swapping the drawable; applying, below, keeps the
	 * current angle.
	 */
	@Override
	public final void onGradientSelected(BaseResource newResource) {
		activity.squareView.setHueAngle(0.0F);
        // The cast throws ClassCastException if a non-gradient resource is passed.
        GradientResource res = (GradientResource)newResource;
        GradientDrawable gradientDrawable = res.getGradientDrawable();
        activity.squareView.setBgDrawable(gradientDrawable);
	}

	@Override
	public final void onGradientApplied(BaseResource newResource) {
        GradientResource res = (GradientResource)newResource;
        GradientDrawable gradientDrawable = res.getGradientDrawable();
		activity.squareView.setBgDrawable(gradientDrawable);
	}

}
