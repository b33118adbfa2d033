/*
 * Declares an empty final utility class with no members.
 */
package org.cyvirix.lib.picker;

public final class PickerUtil {
}
