/*
 * Shared state between the launching thread, FetchRunnable and ResultRunnable: the config, the
 * callback and the Handler.
 */
package org.cyvirix.lib.recommend;

import android.os.Handler;

public final class RecommendFetcher {

    ResultCallback callback;
    /**
     * Bound to the Looper of the thread that creates the fetcher; results are posted back to that
     * thread.
     */
    final Handler handler = new Handler();
    RecommendConfig config;

    public RecommendFetcher(final RecommendConfig config) {
        this.config = config;
    }
}
