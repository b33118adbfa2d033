package org.cyvirix.lib.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's photos grouped by folder: folder names and, at the same positions, their photos.
 */
public class LoadResult {
	public final List<String> names = new ArrayList<String>();
	public final List<List<GridItem>> folders = new ArrayList<List<GridItem>>();

	void add(String folder, GridItem item) {
		int index = names.indexOf(folder);
		if (index < 0) {
			names.add(folder);
			folders.add(new ArrayList<GridItem>());
			index = names.size() - 1;
		}
		folders.get(index).add(item);
	}
}
