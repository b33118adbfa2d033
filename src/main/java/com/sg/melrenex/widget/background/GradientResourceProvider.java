/*
 * Builds a fixed list of 22 two-colour gradient resources from colour resource ids and serves them
 * by position through the ResourceManager interface. The constructor resolves every colour through
 * the supplied Context at once, so that context must hold these colour resources. Each gradient
 * also records its starting direction as an index from 0 to 7, the same range that
 * GradientClickListener cycles through.
 */
package com.sg.melrenex.widget.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import db.app.editor.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.manager.ResourceManager;

public final class GradientResourceProvider implements ResourceManager {
    /**
     * Holds GradientResource objects in the order they were added; a position passed to getRes is
     * an index into this list.
     */
    private List items = new ArrayList();
    private Context context;

    public GradientResourceProvider(final Context context) {
        // Must be set before the createGradient calls below, because each of them resolves colours
        // and configures the resource through it.
        this.context = context;
        items.clear();
        // Positions 0 to 21 match gradient1 to gradient22 in this order, and the first colour id
        // passed becomes colors[0]; several entries pass their _2 colour first.
        items.add(createGradient("gradient1", R.color.bg_gradient_1_1, R.color.bg_gradient_1_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradient("gradient2", R.color.bg_gradient_2_1, R.color.bg_gradient_2_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradient("gradient3", R.color.bg_gradient_3_2, R.color.bg_gradient_3_1, GradientDrawable.Orientation.TR_BL, 0));
        items.add(createGradient("gradient4", R.color.bg_gradient_4_1, R.color.bg_gradient_4_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        items.add(createGradient("gradient5", R.color.bg_gradient_5_2, R.color.bg_gradient_5_1, GradientDrawable.Orientation.TL_BR, 0));
        items.add(createGradient("gradient6", R.color.bg_gradient_6_1, R.color.bg_gradient_6_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        items.add(createGradient("gradient7", R.color.bg_gradient_7_1, R.color.bg_gradient_7_2, GradientDrawable.Orientation.TL_BR, 0));
        items.add(createGradient("gradient8", R.color.bg_gradient_8_2, R.color.bg_gradient_8_1, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        items.add(createGradient("gradient9", R.color.bg_gradient_9_1, R.color.bg_gradient_9_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradient("gradient10", R.color.bg_gradient_10_2, R.color.bg_gradient_10_1, GradientDrawable.Orientation.TL_BR, 0));
        items.add(createGradient("gradient11", R.color.bg_gradient_11_1, R.color.bg_gradient_11_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        items.add(createGradient("gradient12", R.color.bg_gradient_12_1, R.color.bg_gradient_12_2, GradientDrawable.Orientation.TL_BR, 0));
        items.add(createGradient("gradient13", R.color.bg_gradient_13_2, R.color.bg_gradient_13_1, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradient("gradient14", R.color.bg_gradient_14_1, R.color.bg_gradient_14_2, GradientDrawable.Orientation.TL_BR, 0));
        // The only entry given type 1; every other entry passes 0.
        items.add(createGradient("gradient15", R.color.bg_gradient_15_2, R.color.bg_gradient_15_1, GradientDrawable.Orientation.TR_BL, 1));
        items.add(createGradient("gradient16", R.color.bg_gradient_16_1, R.color.bg_gradient_16_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        items.add(createGradient("gradient17", R.color.bg_gradient_17_1, R.color.bg_gradient_17_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradient("gradient18", R.color.bg_gradient_18_1, R.color.bg_gradient_18_2, GradientDrawable.Orientation.LEFT_RIGHT, 0));
        items.add(createGradient("gradient19", R.color.bg_gradient_19_1, R.color.bg_gradient_19_2, GradientDrawable.Orientation.TOP_BOTTOM, 0));
        items.add(createGradient("gradient20", R.color.bg_gradient_20_1, R.color.bg_gradient_20_2, GradientDrawable.Orientation.TR_BL, 0));
        items.add(createGradient("gradient21", R.color.bg_gradient_21_1, R.color.bg_gradient_21_2, GradientDrawable.Orientation.TL_BR, 0));
        items.add(createGradient("gradient22", R.color.bg_gradient_22_1, R.color.bg_gradient_22_2, GradientDrawable.Orientation.TL_BR, 0));
    }

    /**
     * Builds one resource holding the two resolved colour ints, the name, the orientation with its
     * matching direction index, and the type value stored unchanged.
     */
    private GradientResource createGradient(final String name, final int color1, final int color2, final GradientDrawable.Orientation orientation, final int type) {
        // Resources.getColor throws Resources.NotFoundException for an unknown id, which would
        // abort the constructor.
        final int[] colors = new int[]{context.getResources().getColor(color1), context.getResources().getColor(color2)};
        final GradientResource gradientResource = new GradientResource();
        gradientResource.setContext(context);
        gradientResource.setName(name);
        gradientResource.colors = colors;
        gradientResource.orientation = orientation;
        // Map the orientation to its numeric index.
        int orientationInt = 1;
        // Example: LEFT_RIGHT maps to 3, and one click in GradientClickListener moves
        // directionIndex to 4.
        if (orientation == GradientDrawable.Orientation.TR_BL) {
            orientationInt = 0;
        } else if (orientation == GradientDrawable.Orientation.TOP_BOTTOM) {
            orientationInt = 1;
        } else if (orientation == GradientDrawable.Orientation.TL_BR) {
            orientationInt = 2;
        } else if (orientation == GradientDrawable.Orientation.LEFT_RIGHT) {
            orientationInt = 3;
        } else if (orientation == GradientDrawable.Orientation.BL_TR) {
            orientationInt = 4;
        } else if (orientation == GradientDrawable.Orientation.BOTTOM_TOP) {
            orientationInt = 5;
        } else if (orientation == GradientDrawable.Orientation.BR_TL) {
            orientationInt = 6;
        } else if (orientation == GradientDrawable.Orientation.RIGHT_LEFT) {
            orientationInt = 7;
        } else {
            // Reached only when orientation matches none of the eight Orientation constants, for
            // example when it is null, and falls back to 0.
            orientationInt = 0;
        }
        // Only the starting value tracks orientation; a later click changes directionIndex but
        // leaves the orientation field as it was.
        gradientResource.directionIndex = orientationInt;
        gradientResource.gradientType = type;
        return gradientResource;
    }

    /**
     * Returns the live list rather than a copy, so changes a caller makes show up in getCount and
     * getRes.
     */
    public final List getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        // Zero when the list is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public final BaseResource getRes(final int position) {
        // ArrayList.get throws IndexOutOfBoundsException for a position below 0 or at or past
        // getCount.
        return items == null ? null : (BaseResource) items.get(position);
    }
}
