/*
 * Holds what FrameRenderer reads to draw a frame: one asset path per piece image and a pixel width
 * per side, filled through the setters. The fields are package-private so the renderer reads them
 * directly.
 */
package com.sg.zenbeno.frame;

import android.content.Context;

import org.cyvirix.lib.resource.ImageResource;

/**
 * A frame made of eight piece images (four edges, four corners) and the width of each side.
 */
public class FrameSet extends ImageResource {
	FrameLocation location;
	String leftImage, rightImage, topImage, bottomImage;
	String leftTopImage, leftBottomImage, rightTopImage, rightBottomImage;
	/**
	 * Sizes default to 0; a side of 0 gives FrameRenderer empty rectangles for that edge and its
	 * corners, so those pieces are skipped.
	 */
	int leftSize, rightSize, topSize, bottomSize;

	/**
	 * The context is kept on the resource so FrameRenderer.draw can fetch it through getContext.
	 */
	public FrameSet(Context context) {
		setContext(context);
	}

	public void setFrameLocation(FrameLocation location) {
		this.location = location;
	}

	public void setLeftImage(String path) {
		leftImage = path;
	}

	public void setRightImage(String path) {
		rightImage = path;
	}

	public void setTopImage(String path) {
		topImage = path;
	}

	public void setBottomImage(String path) {
		bottomImage = path;
	}

	public void setLeftTopImage(String path) {
		leftTopImage = path;
	}

	public void setLeftBottomImage(String path) {
		leftBottomImage = path;
	}

	public void setRightTopImage(String path) {
		rightTopImage = path;
	}

	public void setRightBottomImage(String path) {
		rightBottomImage = path;
	}

	public void setLeftSize(int size) {
		leftSize = size;
	}

	public void setRightSize(int size) {
		rightSize = size;
	}

	public void setTopSize(int size) {
		topSize = size;
	}

	public void setBottomSize(int size) {
		bottomSize = size;
	}
}
