/*
 * Forwards light-leak bar changes to the square view, routing them to the overlay setters when the
 * bar is in border mode and to the leak setters otherwise.
 */
package com.sg.melrenex.activity;

import com.sg.melrenex.widget.LeakChangeListener;

import org.cyvirix.lib.resource.ImageResource;

final class LeakValueHandler implements LeakChangeListener
{
	final SquareEditActivity activity;
	
	LeakValueHandler(SquareEditActivity aty)
	{
		activity = aty;
	}

	@Override
	public final void onLeakValueChanged(int type, int size) {
        // Type 0 carries the amount and every other type is treated as alpha; in either mode the
        // last size is stored on the activity.
        if (type == 0) {
            if (activity.leakBar.isBorderMode())
            {
            	activity.squareView.setOverlayValue(size);
            }
            else
            {
            	activity.squareView.setLeakValue(size);
            }
            activity.leakValue = size;
        }
        else {
            if (activity.leakBar.isBorderMode())
            {
            	activity.squareView.setOverlayAlpha(size);
            }
            else
            {
            	activity.squareView.setLeakAlpha(size);
            }
            activity.leakAlpha = size;
        }
	}

	@Override
	public final void onLeakResourceChanged(ImageResource resource) {
        // Unlike value changes, a new resource is passed on without being recorded on the
        // activity.
        if (activity.leakBar.isBorderMode())
        {
        	activity.squareView.setOverlayResource(resource);
        }
        else
        {
        	activity.squareView.setLeakResource(resource);
        }
	}
	
}
