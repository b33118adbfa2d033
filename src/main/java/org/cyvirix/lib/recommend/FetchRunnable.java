/*
 * Body of the background thread for one fetch. It calls RecommendApi and posts the response string
 * to the fetcher's Handler, so the callback runs on that Handler's thread.
 */
package org.cyvirix.lib.recommend;

final class FetchRunnable implements Runnable {

    final RecommendFetcher fetcher;

    FetchRunnable(final RecommendFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void run() {

        try {
            final String result = RecommendApi.fetchRecommendations(fetcher.config);
            fetcher.handler.post(new ResultRunnable(this, result));
        } catch (final Exception e) {
            if (fetcher.callback != null) {
                fetcher.callback.onResult(null);
            }
        }
    }
}
