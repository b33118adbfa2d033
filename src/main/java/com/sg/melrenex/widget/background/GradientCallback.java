package com.sg.melrenex.widget.background;

import org.cyvirix.lib.resource.ResourceItem;

public interface GradientCallback {

    void onGradientSelected(ResourceItem gradientResource);

    void onGradientApplied(ResourceItem gradientResource);

    /**
     * Angle is the seek bar progress minus 180.
     */
    void onAngleChanged(float angle);
}
