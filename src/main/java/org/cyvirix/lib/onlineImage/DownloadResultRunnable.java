package org.cyvirix.lib.onlineImage;

/**
 * Delivers the saved path on the downloader's handler thread; a null listener drops it.
 */
final class DownloadResultRunnable implements Runnable {
	private final ImageDownloadListener listener;
	private final String path;
	final DownloadRunnable task;

	DownloadResultRunnable(DownloadRunnable task, ImageDownloadListener listener, String path) {
		this.task = task;
		this.listener = listener;
		this.path = path;
	}

	public final void run() {
		if (this.listener != null) {
			this.listener.onDownloaded(this.path);
		}
	}
}
