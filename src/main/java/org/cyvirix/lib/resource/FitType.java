package org.cyvirix.lib.resource;

/**
 * How an image fills an area: TITLE repeats it as tiles, SCALE stretches it.
 */
public enum FitType {
	TITLE, SCALE
}
