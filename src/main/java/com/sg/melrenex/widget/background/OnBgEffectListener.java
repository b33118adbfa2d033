/*
 * Callbacks for a change in an effect value and for a chosen background resource.
 */
package com.sg.melrenex.widget.background;

public interface OnBgEffectListener {
	public void onValueChanged(float value);
	
	public void onSelected(org.cyvirix.lib.resource.BaseResource resBean);

}
