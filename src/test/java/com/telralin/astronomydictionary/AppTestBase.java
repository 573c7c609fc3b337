/*
 * Base for the app's Robolectric tests. Before each test it marks the package as newly installed
 * and resets the static rate-prompt and ad state. Screens are started through start(), which
 * records each controller, so destroyScreens can end them after the test. The helpers read lists
 * by binding rows through their adapters and click rows after a forced layout.
 */
package com.telralin.astronomydictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.storage.DictionaryDatabase;
import app.main.ads.AdHelper;

import com.telralin.astronomydictionary.preference.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ratedialog.RateStore;

/** Shared set-up: a freshly installed package, reset static state, and helpers for the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The application instance, set again before each test.
     */
    protected Application app;
    /**
     * Every controller started through start(), kept so it can be destroyed after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void installFresh() {
        app = RuntimeEnvironment.getApplication();
        setInstallTime(System.currentTimeMillis());
        // Static fields are not cleared by the runner, so state from an earlier test would leak in
        // without these resets.
        RateStore.dialogRef = null;
        RateStore.config = new RateStore.Config();
        AdHelper.rewardedAd = null;
        // Null again until an activity calls initAds, which reads the preferences file afresh.
        AdHelper.adPrefs = null;
        AdHelper.clickCount = 0;
    }

    protected void setInstallTime(long time) {
        // Changes the package info that Robolectric's package manager returns for this app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = time;
    }

    /** Ends the screens a test started, so no later night-mode change recreates them. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) {
            // Destroying ends each screen's lifecycle, so a night-mode change in a later test does
            // not recreate it.
            screen.destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        // Starts the screen with an empty intent, for screens that need no extras.
        return start(type, new Intent()).get();
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent);
        // Recorded before setup(), so a screen whose setup throws is still destroyed afterwards.
        screens.add(screen);
        return screen.setup();
    }

    /** A preference of the settings screen, which it starts. */
    protected Preference preference(String key) {
        // Each call starts a new settings screen. Its fragment sits in the platform's content
        // container.
        SettingsActivity settings = start(SettingsActivity.class);
        return ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .findPreference(key);
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs the tasks that become due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected SQLiteDatabase db() {
        // Each call builds a new helper and returns its writable database.
        return new DictionaryDatabase(app).getWritableDatabase();
    }

    /** The texts a list shows, bound through its adapter row by row. */
    protected static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are created and bound through the adapter, so every item is read whether or not
            // it would be on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Reads the text of the child view with the given id in each row.
            rows.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** Clicks a row of a laid-out list. */
    protected static void clickRow(RecyclerView list, int position) {
        // A measure spec of 0 is unspecified with size 0. The fixed 1000 by 4000 layout that
        // follows gives rows room to get view holders. Without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
