/*
 * Callback contract through which gradient selection, applying a gradient and angle changes are
 * reported to a listener.
 */
package com.sg.melrenex.widget.background;

import org.cyvirix.lib.resource.BaseResource;

public interface GradientCallback {

    void onGradientSelected(BaseResource gradientResource);

    void onGradientApplied(BaseResource gradientResource);

    void onAngleChanged(float angle);
}
