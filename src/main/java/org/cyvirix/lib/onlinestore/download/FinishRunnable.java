/*
 * Calls notifyFinished with the stored outcome on the downloader's handler thread, which is the
 * last callback of a download.
 */
package org.cyvirix.lib.onlinestore.download;

final class FinishRunnable implements Runnable {
	final FileDownloader downloader;
	private final boolean success;
	
	FinishRunnable(FileDownloader fileDownloader, boolean success) {
		this.downloader = fileDownloader;
		this.success = success;
	}

    public final void run() {
        downloader.notifyFinished(success);
    }
}
