/*
 * Runs on the saver's handler thread and turns a save outcome into onSaved or onFailed. It reads
 * the listener through the task when it runs, not when it is created.
 */
package org.cyvirix.lib.gallery;

final class SaveResultRunnable implements Runnable {
    private final boolean success;
    final SaveRunnable task;

    SaveResultRunnable(SaveRunnable saveRunnable, boolean success) {
        this.task = saveRunnable;
        this.success = success;
    }

    @Override
    public final void run() {
        // Because the listener is read here, one set after save() but before this runs still gets
        // the callback.
        if (this.task.saver.listener != null) {
            if (this.success) {
                this.task.saver.listener.onSaved();
            } else {
                this.task.saver.listener.onFailed();
            }
        }
    }
}
