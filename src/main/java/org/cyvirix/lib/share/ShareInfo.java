package org.cyvirix.lib.share;

/**
 * What goes before the tag in a shared picture's caption.
 */
public class ShareInfo {
	public static String header = "";
}
