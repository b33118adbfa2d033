package org.cyvirix.lib.share;

/**
 * Kept for the share screen, which makes one before it shares; it holds nothing.
 */
public class ShareHelper {
}
