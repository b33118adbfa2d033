/*
 * An empty final class with no fields or methods.
 */
package com.sg.melrenex;

public final class MelreNexHolder {
}
