/*
 * Holds picker label string ids; ToggleClickHandler uses labelDone as the panel title.
 */
package org.cyvirix.lib.picker;

public final class StringIds {
	public static final int labelFirst = 2131034215;
	public static final int labelSecond = 2131034222;
	public static final int labelDone = 2131034219;
	public static final int labelCancel = 2131034223;
}
