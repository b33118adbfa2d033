package org.cyvirix.lib.resource.manager;

import org.cyvirix.lib.resource.BaseResource;

/**
 * A list of resources, read by position.
 */
public interface ResourceManager {
	int getCount();

	BaseResource getRes(int index);
}
