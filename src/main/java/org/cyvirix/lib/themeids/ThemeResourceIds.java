/*
 * Three public int constants with fixed hexadecimal values, read statically.
 */
package org.cyvirix.lib.themeids;

public final class ThemeResourceIds {
	public static final int firstId = 0x7f030027;
	public static final int secondId = 0x7f030040;
	public static final int thirdId = 0x7f030042;
}
