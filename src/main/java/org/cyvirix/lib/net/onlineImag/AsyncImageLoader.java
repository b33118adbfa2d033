/*
 * Downloads images over HTTP into bitmaps on a two-thread pool and hands each outcome to a
 * listener on the constructing thread. loadBitmap queues a LoadRunnable, which calls
 * downloadBitmap. It then posts either a ResultRunnable or a failure callback to this loader's
 * handler.
 */
package org.cyvirix.lib.net.onlineImag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncImageLoader {

	static String logTag = "AsyncImageLoader";
	/**
	 * At most two downloads run at once; further requests wait in the pool's queue.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Uses the looper of the constructing thread, and results and failures are posted there.
	 */
	final Handler handler = new Handler();
	static String cachePrefix = "cache_";
	
	/**
	 * Blocking GET with 5-second connect and read timeouts. It returns decodeStream's result,
	 * which is null when the body is not a decodable image.
	 */
	public static Bitmap downloadBitmap(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("GET");
        try {
            if(conn.getResponseCode() == 200){
            	Log.w(logTag, "success " + url);
            	try (InputStream is = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(is);
            	}
            }
            else {
            	Log.w(logTag, "failed");
            	// Any status other than 200, including other 2xx codes and redirects left
            	// unfollowed, throws with the status code as the message.
            	throw new RuntimeException(String.valueOf(conn.getResponseCode()));
            }
        } finally {
            // The connection is disconnected on every path, including the return from inside the
            // try.
            conn.disconnect();
        }
    }
	
	public final Bitmap loadBitmap(String url, ImageLoadListener listener) {
		Log.w(logTag, "loadImageBitmap");
		this.executor.submit(new LoadRunnable(this, url, listener));
		// The return value is always null; the bitmap arrives only through the listener.
		return null;
	}
}
