/*
 * The pool-thread body of one ImageDownloader.download call. It streams the URL into a file path,
 * then posts either a DownloadResultRunnable or an onFailed callback to the downloader's handler.
 */
package org.cyvirix.lib.onlineImage;

final class DownloadRunnable implements Runnable {
	final ImageDownloader downloader;
    private final ImageDownloadListener listener;
    private final String path;
    private final String url;

    DownloadRunnable(ImageDownloader imageDownloader, String url, String path,  ImageDownloadListener listener) {
        this.downloader = imageDownloader;
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    public final void run() {
        try {
        	ImageDownloader.downloadFile(this.url, this.path);
            // The path is posted only after downloadFile returned normally, that is, after a 200
            // response was fully copied.
            this.downloader.handler.post(new DownloadResultRunnable(this, this.listener, this.path));
        }
        catch (Exception e) {
            // Failure is posted to the downloader's handler too.
            this.downloader.handler.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
        }
    }
}
