/*
 * An empty final class with no members, fields or methods at all.
 */
package org.cyvirix.lib.themeids;

public final class ThemeResourceStub {
    
}
