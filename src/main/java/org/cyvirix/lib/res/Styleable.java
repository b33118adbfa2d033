/*
 * Holds two attribute id arrays, whose first three entries are the same, and two index constants.
 * All are set once in the static initializer.
 */
package org.cyvirix.lib.res;

public final class Styleable {
	public static final int indexFirst;
	public static final int indexThird;
	public static final int[] basicAttrs;
	public static final int[] styleableAttrs;

	static {
		indexFirst = 1;
		indexThird = 3;
		styleableAttrs = new int[] { 16842976, 16843049, 16843685, 2130771969,
				2130771971, 2130772004 };
		basicAttrs = new int[] { 16842976, 16843049, 16843685, 2130771968 };
	}
}
