/*
 * Receives the picked background resource; BgItemClickListener calls it on grid clicks.
 */
package com.sg.melrenex.widget.background;

public interface OnBgSelectedListener {
	public void onSelected(org.cyvirix.lib.resource.BaseResource bean);
}
