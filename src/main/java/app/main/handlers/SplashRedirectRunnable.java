/*
 * Runnable that moves on from the splash screen: it starts MainActivity and then finishes the
 * SplashScreen, so back from the main screen does not return to it.
 */
package app.main.handlers;

import android.content.Intent;

import com.telralin.astronomydictionary.MainActivity;
import com.telralin.astronomydictionary.activities.SplashScreen;

import java.util.Objects;

public final class SplashRedirectRunnable implements Runnable {
    public final SplashScreen activity;

    @Override // java.lang.Runnable
    public final void run() {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public SplashRedirectRunnable(SplashScreen activity) {
        this.activity = activity;
    }
}
