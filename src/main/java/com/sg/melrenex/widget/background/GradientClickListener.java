/*
 * Click handler that advances the direction index of the gradient currently selected in a
 * GradientBarView and then reports that gradient as applied through the bar's listener.
 */
package com.sg.melrenex.widget.background;

import android.view.View;

import org.cyvirix.lib.resource.BaseResource;

final class GradientClickListener implements View.OnClickListener {
    final GradientBarView barView;

    GradientClickListener(GradientBarView view) {
        barView = view;
    }

    @Override
    public final void onClick(View view) {
        // The provider is created on the first click and stored on the bar, so later clicks reuse
        // the same resources and their direction indexes.
        if (barView.colorSource == null) {
            barView.colorSource = new GradientResourceProvider(barView.context);
        }
        BaseResource gradientResource;
        if ((gradientResource = barView.colorSource.getRes(barView.selectedIndex)) != null) {
            // The cast requires the provider to hold GradientResource items, as
            // GradientResourceProvider does.
            GradientResource gradientRes = (GradientResource) gradientResource;
            // Cycle through the eight directions.
            if (++gradientRes.directionIndex > 7) gradientRes.directionIndex = 0;
            // The listener receives the same resource object that was just changed, not a copy.
            if (barView.listener != null) {
                barView.listener.onGradientApplied(gradientResource);
            }
        }
    }
}
