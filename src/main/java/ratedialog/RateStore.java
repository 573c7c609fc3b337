/*
 * Keeps the rate prompt's state in static fields and writes its preference keys into the private
 * "RateThisApp" file. The cancel listener calls clearPreferences and then storeAskLaterDate, so a
 * cancelled prompt drops the install date and launch count and starts its wait from the current
 * time.
 */
package ratedialog;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * The rate prompt's state, read from and written to the "RateThisApp" preferences.
 */
public final class RateStore {
    public static Date installDate = new Date();
    public static int launchTimes;
    public static boolean optOut;
    /**
     * Starts at the epoch, the earliest time a Date can hold.
     */
    public static Date askLaterDate = new Date(0);
    public static WeakReference<AlertDialog> dialogRef;
    public static Config config = new Config();

    /** The prompt's configuration; the app keeps the defaults. */
    public static final class Config {
    }

    public static void clearPreferences(Context context) {
        // Only these two keys are removed; the ask-later date and the opt-out flag stay in the
        // file.
        preferences(context).edit().remove("rta_install_date").remove("rta_launch_times").apply();
    }

    public static void storeAskLaterDate(Context context) {
        // Stores the current wall-clock time in milliseconds.
        preferences(context).edit().putLong("rta_ask_later_date", System.currentTimeMillis()).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        preferences(context).edit().putBoolean("rta_opt_out", optOut).apply();
        // Also sets the static field, so code that reads it in memory agrees with the stored flag
        // without reading the file again.
        RateStore.optOut = optOut;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }
}
