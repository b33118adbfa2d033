package com.sg.melrenex.widget.background;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.cyvirix.lib.resource.BaseResource;

/**
 * A two-colour gradient. directionIndex picks one of eight directions (the order of the
 * providers' table: TR_BL, TOP_BOTTOM, TL_BR, LEFT_RIGHT, BL_TR, BOTTOM_TOP, BR_TL, RIGHT_LEFT),
 * and gradientType is a GradientDrawable type (0 linear, 1 radial).
 */
public class GradientResource extends BaseResource {
	private static final GradientDrawable.Orientation[] DIRECTIONS = {
			GradientDrawable.Orientation.TR_BL, GradientDrawable.Orientation.TOP_BOTTOM,
			GradientDrawable.Orientation.TL_BR, GradientDrawable.Orientation.LEFT_RIGHT,
			GradientDrawable.Orientation.BL_TR, GradientDrawable.Orientation.BOTTOM_TOP,
			GradientDrawable.Orientation.BR_TL, GradientDrawable.Orientation.RIGHT_LEFT};

	public int[] colors;
	public GradientDrawable.Orientation orientation;
	public int directionIndex;
	public int gradientType;

	/** A new drawable of the colours in the current direction. */
	public GradientDrawable getGradientDrawable() {
		GradientDrawable drawable = new GradientDrawable(getOrientation(), colors);
		drawable.setGradientType(gradientType);
		if (gradientType == GradientDrawable.RADIAL_GRADIENT) {
			drawable.setGradientRadius(360f);
		}
		return drawable;
	}

	public Drawable getDrawable() {
		return getGradientDrawable();
	}

	public int[] getColors() {
		return colors;
	}

	/** The current direction. */
	public GradientDrawable.Orientation getOrientation() {
		return DIRECTIONS[directionIndex % DIRECTIONS.length];
	}
}
