/*
 * Downloads URLs to files on a five-thread pool and reports each outcome on the constructing
 * thread. download queues a DownloadRunnable, which calls downloadFile and then posts the outcome
 * to this handler.
 */
package org.cyvirix.lib.onlineImage;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageDownloader {

	static String logTag = "AsyncImageLoader";
	/**
	 * Up to five downloads run at once; any further ones wait in the queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	final Handler handler = new Handler();
	static String cachePrefix = "cache_";
	
	/**
	 * A blocking GET with 5-second timeouts that copies the body in 4096-byte chunks straight to
	 * the path, so no whole file is held in memory.
	 */
	public static void downloadFile(String url, String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        try {
	        if(conn.getResponseCode() == 200){
	        	int totalSize = conn.getContentLength();
	        	
	        	// Both streams are closed in reverse order, even when a read or write throws.
	        	try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(path)) {
		        	byte[] buffer = new byte[4096];
					int bytesRead = -1;
		
					while ((bytesRead = is.read(buffer)) != -1) {
						fos.write(buffer, 0, bytesRead);
					}
	        	}
	        }
	        else {
	        	// A status other than 200 throws with the code as the message, before any file is
	        	// created.
	        	throw new RuntimeException(String.valueOf(conn.getResponseCode()));
	        }
        }
        catch(Exception e) {
        	e.printStackTrace();
        	// The exception is logged and then rethrown, so the caller still sees the failure.
        	throw e;
        }
    }
	
	public final void download(String url, String path, ImageDownloadListener listener) {
		this.executor.submit(new DownloadRunnable(this, url, path, listener));
	}
}
