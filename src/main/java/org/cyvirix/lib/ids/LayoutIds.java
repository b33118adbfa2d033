/*
 * Holds the fixed layout resource id, named rateDialog, as a constant.
 */
package org.cyvirix.lib.ids;

public final class LayoutIds {
	public static final int rateDialog = 2130903062;
}
