package org.cyvirix.lib.onlinestore.download;

final class ProgressRunnable implements Runnable {
	final FileDownloader downloader;
	
	ProgressRunnable(FileDownloader fileDownloader) {
		this.downloader = fileDownloader;
	}
	
	public final void run() {
		// For example, bytesDone 2048 of totalBytes 8192 gives 25. An unknown length reports none.
		if (downloader.totalBytes > 0)
			downloader.notifyProgress((int) (downloader.bytesDone * 100 / downloader.totalBytes));
	}
}
