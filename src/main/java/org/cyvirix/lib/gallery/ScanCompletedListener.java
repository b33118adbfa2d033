/*
 * Scan callback passed to MediaScannerConnection.scanFile; it ignores the path and URI it
 * receives.
 */
package org.cyvirix.lib.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
	@Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
