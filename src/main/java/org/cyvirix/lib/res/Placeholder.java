/*
 * Empty final class. RecommendAppView creates one and keeps it in a field.
 */
package org.cyvirix.lib.res;

public final class Placeholder {
}
