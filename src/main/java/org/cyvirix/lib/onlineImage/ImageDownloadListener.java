package org.cyvirix.lib.onlineImage;

/**
 * Hears how an ImageDownloader download ended: the saved file's path, or a failure.
 */
public interface ImageDownloadListener {
	void onDownloaded(String path);

	void onFailed();
}
