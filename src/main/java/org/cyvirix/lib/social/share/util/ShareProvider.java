/*
 * Serves shared pictures from a "share" folder in the app's cache directory. ShareTool writes
 * share.png into the folder given by folder() and puts a content URI naming that file into its
 * send intent; openFile then resolves the URI to a file in the same folder.
 */
package org.cyvirix.lib.social.share.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app a picture is shared with read it: content://&lt;package&gt;.share/&lt;name&gt;
 * serves the file of that name that ShareTool wrote, read-only.
 */
public class ShareProvider extends ContentProvider {

	static File folder(android.content.Context context) {
		return new File(context.getCacheDir(), "share");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Only the URI's last path segment is used, as a file name inside the share folder; a
		// missing file makes open throw FileNotFoundException.
		return ParcelFileDescriptor.open(new File(folder(getContext()), uri.getLastPathSegment()),
				ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// The same type is reported for every URI, matching the PNG that ShareTool writes.
		return "image/png";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// Files are the only thing served: queries and writes do nothing and return null or 0.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
