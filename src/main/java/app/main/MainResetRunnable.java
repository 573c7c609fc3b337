/*
 * Runnable that sets the activity's backPressedOnce flag back to false each time it runs.
 */
package app.main;

import com.telralin.astronomydictionary.MainActivity;

public final class MainResetRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity.backPressedOnce = false;
    }

    public MainResetRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
