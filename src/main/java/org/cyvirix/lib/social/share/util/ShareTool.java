package org.cyvirix.lib.social.share.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import org.cyvirix.lib.sysutillib.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sends a picture to another app.
 */
public final class ShareTool {
	static final String INSTAGRAM = "com.instagram.android";

	/**
	 * Writes bmp where ShareProvider serves it and sends it with ACTION_SEND, captioned header +
	 * tag. Mode "shareig" sends it to Instagram (a toast says so when that app is missing); any
	 * other mode opens the system chooser. A missing or recycled picture only shows a toast.
	 */
	public static void share(Activity activity, String header, String mode, String tag, Bitmap bmp) {
		if (bmp == null || bmp.isRecycled()) {
			Toast.makeText(activity, R.string.warning_no_image, Toast.LENGTH_LONG).show();
			return;
		}
		File folder = ShareProvider.folder(activity);
		folder.mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, "share.png"));
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			Toast.makeText(activity, R.string.warning_no_image, Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + activity.getPackageName() + ".share/share.png"));
		intent.putExtra(Intent.EXTRA_TEXT, (header == null ? "" : header) + tag);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if ("shareig".equals(mode)) {
			intent.setPackage(INSTAGRAM);
			if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
				Toast.makeText(activity, R.string.instagram_missing, Toast.LENGTH_LONG).show();
				return;
			}
			activity.startActivity(intent);
		} else {
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_with)));
		}
	}
}
