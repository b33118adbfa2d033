/*
 * Three public int constants with fixed hexadecimal values, read statically.
 */
package org.cyvirix.lib.toolids;

public final class ToolResourceIds {
	public static final int firstId = 0x7f030043;
	public static final int secondId = 0x7f030044;
	public static final int thirdId = 0x7f030047;
}
