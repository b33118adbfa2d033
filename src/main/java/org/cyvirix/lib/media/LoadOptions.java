package org.cyvirix.lib.media;

import android.provider.MediaStore;

/**
 * How photos are listed: newest first.
 */
public class LoadOptions {
	String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
}
