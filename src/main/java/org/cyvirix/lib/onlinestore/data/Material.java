package org.cyvirix.lib.onlinestore.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A downloaded material group: a folder holding group_icon.pdata, one numbered sub-folder per item,
 * an optional "params" file (one parameter per line) and, while nobody has looked at it, a "new"
 * marker file.
 */
public class Material {
	private final File folder;

	public Material(File folder) {
		this.folder = folder;
	}

	/** True once the group's icon is there. */
	public boolean isDownloaded() {
		return new File(folder, "group_icon.pdata").isFile();
	}

	public String getLocalPath() {
		return folder.getPath();
	}

	public String getName() {
		return folder.getName();
	}

	/** The lines of the params file; null without one. */
	public Object[] getParams() {
		File file = new File(folder, "params");
		if (!file.isFile()) {
			return null;
		}
		List<String> lines = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line.trim());
			}
			reader.close();
		} catch (Exception e) {
			return null;
		}
		return lines.toArray();
	}

	public boolean isNew() {
		return new File(folder, "new").isFile();
	}
}
