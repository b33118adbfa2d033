package com.sg.zenbeno.frame;

import android.graphics.Bitmap;

/**
 * A frame drawn at a size, and how far it reaches in from each side.
 */
public class FrameResult {
	public int left;
	public int top;
	public int right;
	public int bottom;
	public Bitmap bitmap;
}
