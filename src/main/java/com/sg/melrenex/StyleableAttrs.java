/*
 * Holds fixed arrays of attribute ids, one array per kind of styled view, with no logic. Each
 * array is in ascending numeric order, and some ids are shared: the second entry of shapeAttrs
 * also begins gridAttrs and stripeAttrs and is the third entry of textAttrs.
 */
package com.sg.melrenex;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableAttrs {

    public static final int[] shapeAttrs = new int[] {
            16842948, 16842964, 2130771978, 2130771980, 2130771982, 2130771983, 2130771984,
            2130771985, 2130771986,
    };
    
    public static final int[] borderAttrs = new int[] {
            2130771970, 2130772003,
    };
    
    /**
     * frameAttrs and ratioAttrs begin with the same three ids and differ only after them.
     */
    public static final int[] frameAttrs = new int[] {
            16842976, 16843049, 16843685, 2130771969, 2130771971, 2130772004,
    };
    
    public static final int[] gridAttrs = new int[] {
            16842964, 2130771978, 2130771979, 2130771980, 2130771981, 2130771987, 2130771988,
    };
    
    public static final int[] ratioAttrs = new int[] {
            16842976, 16843049, 16843685, 2130771968,
    };
    
    public static final int[] textAttrs = new int[] {
            16842901, 16842904, 16842964, 2130771979, 2130771989, 2130771990, 2130771991,
            2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999,
    };

    public static final int[] stripeAttrs = new int[] {
            16842964, 2130771979, 2130772000, 2130772001, 2130772002,
    };
    
    public static final int[] panelAttrs = new int[] {
            2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977,
    };
}
