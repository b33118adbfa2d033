/*
 * Holds drawable ids for the toggle's expanded and collapsed icons.
 */
package org.cyvirix.lib.picker;

public final class ToggleIcons
{
	public static final int expandedIcon = 2130837587;
	public static final int collapsedIcon = 2130837586;
}
