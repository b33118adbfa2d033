package org.cyvirix.instafilter;

/**
 * The effects: BLUR softens the whole picture, VIGNETTE darkens it towards the corners.
 */
public enum EffectType {
	BLUR, VIGNETTE
}
