/*
 * Two public int constants with fixed hexadecimal values, read without an instance.
 */
package org.cyvirix.lib.onlinestore;

public final class LayoutResourceIds {
	public static final int firstId = 0x7f070089;
	public static final int secondId = 0x7f070088;
}
