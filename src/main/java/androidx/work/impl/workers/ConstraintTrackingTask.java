/*
 * Runnable that settles a ConstraintTrackingWorker's result: under the worker's lock, it calls
 * setFutureRetry if constraints are flagged unmet, and otherwise ties the worker's mFuture to the
 * given future.
 */
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingTask implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<ListenableWorker.Result> listener;

    public ConstraintTrackingTask(ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> listener) {
        this.worker = worker;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Holding mLock makes reading mAreConstraintsUnmet and setting the future one atomic step
        // for any code that locks the same object.
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(listener);
            }
        }
    }
}
