package org.cyvirix.lib.onlinestore.download;

/**
 * Hears a FileDownloader: progress in percent, the end (true when the whole file came), and a
 * failure.
 */
public interface DownloadListener {
	void onProgress(Integer... values);

	void onFinished(boolean success);

	void onFailed();
}
