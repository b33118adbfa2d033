/*
 * Holds one fixed resource id constant, named dialogStyle.
 */
package org.cyvirix.lib.ids;

public final class ValueIds {
	public static final int dialogStyle = 2131099655;
}
