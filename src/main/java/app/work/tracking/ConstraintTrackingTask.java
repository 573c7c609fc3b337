package app.work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class ConstraintTrackingTask implements Runnable {

    public final ConstraintTrackingWorker worker;
    public final c.c.c.a.a.a_2 listener;

    public ConstraintTrackingTask(ConstraintTrackingWorker worker, c.c.c.a.a.a_2 listener) {
        this.worker = worker;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Holding the worker's lock makes the flag check and the follow-up act as one step, so the
        // flag cannot change in between.
        synchronized (worker.g) {
            if (worker.h_3) {
                worker.b();
            } else {
                // Only when the flag is unset is the listener passed on through the worker's
                // field.
                worker.i_2.l(listener);
            }
        }
    }
}
