package org.cyvirix.lib.onlinestore.activity;

/**
 * The kinds of material the store offers; each keeps its downloads in a folder of its own name.
 */
public enum StoreTypes {
	BACKGROUND("background"), STICKER("sticker");

	final String folder;

	StoreTypes(String folder) {
		this.folder = folder;
	}

	public String getFolder() {
		return folder;
	}
}
