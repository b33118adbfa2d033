/*
 * Three screens of the rating dialog; the click listeners move it between them by setting the
 * mode.
 */
package org.cyvirix.lib.rating;

public enum DialogMode {
    Like, Rate, Suggest
}
