package org.cyvirix.lib.resource;

/**
 * Where a resource's file lives: RES and ASSERT in the app's assets, CACHE at a file-system path.
 */
public enum ResourceLocation {
	RES, ASSERT, CACHE
}
