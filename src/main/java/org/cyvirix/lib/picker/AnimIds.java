/*
 * Holds enter and exit animation ids; ItemSelectHandler plays exitAnim on the panel.
 */
package org.cyvirix.lib.picker;

public final class AnimIds
{
	public static final int enterAnim = 2130968576;
	public static final int exitAnim = 2130968577;
}
