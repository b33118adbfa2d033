/*
 * Saves a bitmap as a file in the public Pictures directory, or in an album folder under it, and
 * asks the media scanner to index it. saveBitmap compresses the bitmap into memory first and then
 * writes all the bytes to disk in one call. It reports success as a boolean and never throws. If
 * external storage is not mounted, it writes nothing and returns false.
 */
package org.cyvirix.lib.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class BitmapSaver {
	static String pathCache = "";
	
	public static boolean saveBitmap(Context context, String albumName, String name, Bitmap bitmap, Bitmap.CompressFormat format) {
		try{
			boolean result = false;
			String dirName = null;
			File dirFile = null;
			String fileName = null;
			ByteArrayOutputStream baos = null;
			byte[] bitmapdata = null;
			int bitmaplength = 0;
			FileOutputStream fos = null;
			// Storage counts as usable only in the MEDIA_MOUNTED state; any other state skips the
			// whole body, and false is returned.
			boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
			if(sdCardExist){
				dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
				// With a null album name, the file goes straight into the Pictures directory.
				if(albumName != null){
					dirName = dirName + "/" + albumName; 
				}
				dirFile = new File(dirName);
				if(!dirFile.exists()){
					// The result of mkdirs is not checked; if the folder still does not exist, the
					// FileOutputStream below throws and the catch turns that into false.
					dirFile.mkdirs();
				}
				fileName = dirName + "/" + name;
				baos = new ByteArrayOutputStream();
				// With a null format, the bitmap is saved as JPEG at quality 100.
				if(format == null) {
					format = Bitmap.CompressFormat.JPEG;
				}
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.compress(format, 100, baos);
				} else {
					// This return comes after the folder may already have been created, so a
					// failed call can still leave an empty album folder behind.
					return false;
				}
				bitmapdata = baos.toByteArray();
				bitmaplength = bitmapdata.length;
				fos = new FileOutputStream(fileName);
				try {
					fos.write(bitmapdata, 0, bitmaplength);
				} finally {
					// Closing in finally releases the file handle even when the write throws.
					fos.close();
				}
				// The scan runs asynchronously, and the result does not wait for it: true only
				// means the file was written.
				MediaScannerConnection.scanFile(context, 
						new String[]{fileName}, null, new ScanCompletedListener());
				result = true;
			}
			return result;
		}
		catch(Exception ex) {
			// Any exception, including a missing folder or an I/O error, becomes a plain false.
			return false;
		}
	}
}
