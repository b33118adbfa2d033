/*
 * A single public int constant with a fixed hexadecimal value, read statically.
 */
package org.cyvirix.lib.onlinestore;

public final class ResourceIdHolder {
	public static final int singleId = 0x7f06001d;
}
