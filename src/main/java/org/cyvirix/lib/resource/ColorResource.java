package org.cyvirix.lib.resource;

/**
 * A plain colour, given as a colour resource id and read through the resource's context.
 */
public class ColorResource extends BaseResource {
	private int colorId;

	public void setColorId(int id) {
		colorId = id;
	}

	public int getColorValue() {
		return context.getResources().getColor(colorId);
	}
}
