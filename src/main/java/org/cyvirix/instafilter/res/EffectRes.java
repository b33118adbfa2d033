/*
 * Wraps one EffectType, fixed at construction, in a BaseResource so an effect can be listed like
 * other resources.
 */
package org.cyvirix.instafilter.res;

import org.cyvirix.instafilter.EffectType;
import org.cyvirix.lib.resource.BaseResource;

/**
 * An effect the picture can be given.
 */
public class EffectRes extends BaseResource {
	private final EffectType effectType;

	public EffectRes(EffectType effectType) {
		this.effectType = effectType;
	}

	public EffectType getEffectType() {
		return effectType;
	}
}
