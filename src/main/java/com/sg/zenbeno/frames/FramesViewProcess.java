/*
 * A view that, on each draw, renders entry frameIndex of frames through FrameRenderer.draw,
 * passing the index twice; while frames is null or frameIndex is zero or less it draws nothing, so
 * index 0 never renders.
 */
package com.sg.zenbeno.frames;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.sg.zenbeno.frame.FrameRenderer;
import com.sg.zenbeno.frame.FrameSet;

public class FramesViewProcess extends View {
	public FrameSet frames;    
	public Context context;
	public int frameIndex;
	
	public FramesViewProcess(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(frames != null && frameIndex > 0){
			FrameRenderer.draw(frameIndex, frameIndex, frames, canvas);
		}
	}
}
