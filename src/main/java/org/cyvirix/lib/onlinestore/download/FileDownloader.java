/*
 * Downloads one URL to a file on a new thread and reports progress, failure and completion on the
 * constructing thread's looper. execute stores the arguments and starts the thread; run calls
 * doDownload, then posts a FinishRunnable. While copying, each chunk posts a ProgressRunnable,
 * which reads bytesDone and totalBytes from this object when it runs on the handler thread. The
 * counters are never reset, so each instance is meant for a single execute call.
 */
package org.cyvirix.lib.onlinestore.download;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader implements Runnable {
    private int bytesRead = 0;
    /**
     * Written by the worker thread and read by ProgressRunnable on the handler thread.
     */
    long bytesDone = 0L;
    /**
     * Stays 0 if the request fails before the response, and is -1 when the server sends no length.
     */
    int totalBytes = 0;
    private Handler handler = new Handler();
    private String[] params;
    private DownloadListener listener;

    private boolean doDownload() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // A non-200 status throws into the catch below, which posts onFailed before any file
            // is created.
            if (conn.getResponseCode() != 200) {
                throw new RuntimeException(String.valueOf(conn.getResponseCode()));
            }
            totalBytes = conn.getContentLength();
            try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(params[1])) {
                byte[] buffer = new byte[4096];
                while ((bytesRead = is.read(buffer)) != -1) {
                    bytesDone += bytesRead;
                    // The progress runnable reads the counters later, so it may report more bytes
                    // than had been read when it was posted.
                    handler.post(new ProgressRunnable(this));
                    fos.write(buffer, 0, bytesRead);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onFailed is posted to the handler, and onFinished(false) follows it there.
            handler.post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
        }
        // Success needs a path, a known nonzero length and a byte count equal to it. For example,
        // 8192 of 8192 bytes gives true, and 4096 of 8192 gives false. A length of -1 never
        // matches the count, so an unknown length is always reported as false.
        if (params[1] == null || totalBytes == 0 || totalBytes != bytesDone) {
            return false;
        }
        return true;
    }

    public final void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    protected final void notifyFinished(boolean success) {
        if (listener != null) {
            listener.onFinished(success);
        }
    }

    protected final void notifyProgress(Integer... values) {
        if (listener != null) {
            listener.onProgress(values);
        }
    }

    /**
     * params[0] is the URL and params[1] is the target file path.
     */
    public final void execute(String... params) {
        this.params = params;
        new Thread(this).start();
    }

    @Override
    public final void run() {
        boolean success = doDownload();
        // Posting the finish after doDownload puts it behind every progress post already queued,
        // so onFinished comes last.
        handler.post(new FinishRunnable(this, success));
    }
}
