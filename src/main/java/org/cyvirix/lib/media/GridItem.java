package org.cyvirix.lib.media;

import android.net.Uri;

/**
 * A photo of the device: its MediaStore id and Uri.
 */
public class GridItem {
	private final long id;
	private final Uri uri;

	public GridItem(long id, Uri uri) {
		this.id = id;
		this.uri = uri;
	}

	public long getId() {
		return id;
	}

	public Uri getUri() {
		return uri;
	}
}
