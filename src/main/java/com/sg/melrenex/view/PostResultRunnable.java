/*
 * Posted to the processor's handler, it hands the processor's result to the listener and does
 * nothing when no listener was given.
 */
package com.sg.melrenex.view;

/*
 * 功能：1、滤镜结果回传监听
 * */
final class PostResultRunnable implements Runnable {
    final FilterRunnable filterRunnable;

    PostResultRunnable(FilterRunnable fRunnable) {
        this.filterRunnable = fRunnable;
    }

    @Override
	public final void run() {
        if (this.filterRunnable.owner.listener != null) {
            this.filterRunnable.owner.listener.postFiltered(this.filterRunnable.owner.result);
        }
    }
}
