/*
 * Exposes one int constant, layoutId, set in the static initializer.
 */
package org.cyvirix.lib.res;

public final class ResourceIds {
	public static final int layoutId;
	static {
		layoutId = 2130903081;
	}
}
