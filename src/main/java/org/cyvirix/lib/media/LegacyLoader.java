/*
 * Queries the external MediaStore images for id and folder name on a new thread, in the options'
 * sort order. It groups the rows as GridItems into a LoadResult and posts that to the main thread.
 * The listener is read only when the result arrives, so a listener set after load() still hears
 * it; with none set, the result is dropped.
 */
package org.cyvirix.lib.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Reads the device's photos from the MediaStore on a worker thread and hands them, grouped by
 * folder, to the listener on the main thread.
 */
public class LegacyLoader {
	private final Context context;
	private final LoadOptions options;
	private LoadListener listener;

	public LegacyLoader(Context context, LoadOptions options) {
		// Keeps the application context, so the worker thread holds no Activity.
		this.context = context.getApplicationContext();
		this.options = options;
	}

	public void setListener(LoadListener listener) {
		this.listener = listener;
	}

	public void load() {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				final LoadResult result = query();
				handler.post(new Runnable() {
					public void run() {
						if (listener != null) {
							listener.onLoaded(result);
						}
					}
				});
			}
		}).start();
	}

	private LoadResult query() {
		LoadResult result = new LoadResult();
		Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(images, new String[] {MediaStore.Images.Media._ID,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, options.sortOrder);
			while (cursor != null && cursor.moveToNext()) {
				long id = cursor.getLong(0);
				// Builds the photo's Uri by appending its row id to the images Uri, e.g. id 42
				// ends in /42.
				result.add(cursor.getString(1), new GridItem(id, ContentUris.withAppendedId(images, id)));
			}
		} catch (Exception e) {
			// no readable photos: an empty result
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// If the query fails, this returns the rows read so far, possibly none.
		return result;
	}
}
