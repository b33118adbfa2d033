/*
 * Carries a fetch result onto the Handler's thread and hands it to the fetcher's callback if one
 * is set. The null check lets a fetcher without a callback drop the result.
 */
package org.cyvirix.lib.recommend;

final class ResultRunnable implements Runnable {

    final FetchRunnable task;
    private final String result;

    ResultRunnable(final FetchRunnable task, final String result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        if (task.fetcher.callback != null) {
            task.fetcher.callback.onResult(result);
        }
    }
}
