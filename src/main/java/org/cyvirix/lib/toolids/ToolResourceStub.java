/*
 * An empty final class with no members, fields or methods at all.
 */
package org.cyvirix.lib.toolids;

public final class ToolResourceStub {
    
}
