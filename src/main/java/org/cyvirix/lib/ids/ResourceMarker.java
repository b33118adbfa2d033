/*
 * Declares an empty final class with no fields or methods.
 */
package org.cyvirix.lib.ids;

public final class ResourceMarker {

}
