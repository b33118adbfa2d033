package com.sg.zenbeno.frame;

/**
 * Where a frame's piece images live.
 */
public enum FrameLocation {
	ASSET
}
