/*
 * Checks how the task sets the worker's result from the delegate's result. When the worker's
 * constraints are marked unmet, the task's result is retry, whatever the delegate yields.
 * Otherwise it is the delegate's result. Each test runs the task first and then completes the
 * delegate, so the outcome comes from the task's listener on the delegate.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ConstraintTrackingTaskTest {

    /**
     * A worker built with mostly null parameters, which is enough for the task under test.
     */
    private final ConstraintTrackingWorker worker = new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(),
            new WorkerParameters(UUID.randomUUID(), null, Collections.emptyList(), null, 0, null, null, null, null, null));
    private final SettableFuture<ListenableWorker.Result> delegate = SettableFuture.create();

    @Test
    public void unmetConstraintsRetryTheWorker() throws Exception {
        // Set before run(), so the task sees unmet constraints when the delegate completes.
        worker.mAreConstraintsUnmet = true;
        new ConstraintTrackingTask(worker, delegate).run();
        delegate.set(ListenableWorker.Result.success());
        // A successful delegate still yields retry here, because the constraints were unmet.
        assertEquals(ListenableWorker.Result.retry(), worker.mFuture.get());
    }

    @Test
    public void otherwiseTheWorkerFollowsTheDelegate() throws Exception {
        new ConstraintTrackingTask(worker, delegate).run();
        delegate.set(ListenableWorker.Result.success());
        assertEquals(ListenableWorker.Result.success(), worker.mFuture.get());
    }
}
