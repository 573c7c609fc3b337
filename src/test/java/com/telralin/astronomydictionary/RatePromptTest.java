/*
 * Drives the main screen under Robolectric to check when the rating prompt appears and what each
 * answer stores in the "RateThisApp" preferences. Helpers seed the stored launch count, ask-later
 * date or opt-out flag before a launch. launch() then tells whether a new prompt appeared. reset()
 * must come before each new scenario within a test, because both the stored state and the static
 * prompt reference carry over between launches.
 */
package com.telralin.astronomydictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

public class RatePromptTest extends AppTestBase {
    /**
     * One day in milliseconds (86,400,000), used to place install or ask-later dates 6 or 8 days
     * in the past.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.telralin.astronomydictionary";

    private SharedPreferences rate() {
        return app.getSharedPreferences("RateThisApp", 0);
    }

    /** Launches the main screen and returns the rate prompt it shows, or null. */
    private AlertDialog launch() {
        // Counts the shown dialogs before the launch, so an unchanged count means no prompt.
        // getLatestDialog alone would still return an earlier prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        start(MainActivity.class);
        return ShadowDialog.getShownDialogs().size() == shown ? null : (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A new prompt cycle: no stored state, no prompt on screen. */
    private void reset() {
        rate().edit().clear().commit();
        ratedialog.RateStore.dialogRef = null;
    }

    private AlertDialog tenthLaunch() {
        // Storing 9 makes the coming launch the tenth, which is the threshold: in the first test,
        // 8 stored gives no prompt on the ninth launch, and the next launch shows it.
        rate().edit().putInt("rta_launch_times", 9).commit();
        return launch();
    }

    private static void answer(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // Runs the work the click queued before the caller asserts on stored state.
        idle(10);
    }

    @Test
    public void promptShowsAtTenLaunchesOrOnceSevenDaysPassedSinceInstallAndLater() {
        // Trace: 8 stored, the launch counts to 9 and no prompt appears; the next launch counts to
        // 10 and the prompt shows.
        rate().edit().putInt("rta_launch_times", 8).commit();
        assertNull(launch());
        AlertDialog prompt = launch();
        assertTrue(prompt.isShowing());
        assertEquals(10, rate().getInt("rta_launch_times", 0));
        assertNull("one prompt at a time", launch());

        reset();
        // With no launch count, an install eight days back passes the seven-day wait on its own.
        setInstallTime(System.currentTimeMillis() - 8 * DAY);
        assertTrue(launch().isShowing());

        reset();
        // Six days after "later" is still inside the wait, and eight days is past it.
        rate().edit().putLong("rta_ask_later_date", System.currentTimeMillis() - 6 * DAY).commit();
        assertNull(launch());
        rate().edit().putLong("rta_ask_later_date", System.currentTimeMillis() - 8 * DAY).commit();
        assertTrue(launch().isShowing());

        reset();
        rate().edit().putBoolean("rta_opt_out", true).commit();
        // The opt-out flag suppresses the prompt even on the tenth launch.
        assertNull(tenthLaunch());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageAndOptsOut() {
        // Rate first tries the store app's market URI and sets the opt-out flag, so the next tenth
        // launch shows nothing.
        answer(tenthLaunch(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.telralin.astronomydictionary", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(rate().getBoolean("rta_opt_out", false));
        assertNull(tenthLaunch());

        reset();
        // With activity checking on, a start whose intent resolves to no activity fails. The
        // market URI then has no handler, and the browser registered only for the web page becomes
        // the fallback that is started.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        answer(tenthLaunch(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE_PAGE, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void laterAndCancelRestartTheWaitAndNoOptsOut() {
        // Answer 0 is the neutral button, 1 is the back key and 2 is the negative button.
        for (int answer = 0; answer < 3; answer++) {
            reset();
            AlertDialog prompt = tenthLaunch();
            if (answer == 0) {
                answer(prompt, DialogInterface.BUTTON_NEUTRAL);
            } else if (answer == 1) {
                prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                idle(10);
            } else {
                // The negative button opts out and starts no activity; continue skips the checks
                // below, which apply to the first two answers only.
                answer(prompt, DialogInterface.BUTTON_NEGATIVE);
                assertTrue(rate().getBoolean("rta_opt_out", false));
                assertNull(shadowOf(app).getNextStartedActivity());
                continue;
            }
            // The neutral button and back both close the prompt, drop the launch count and install
            // date, and stamp the ask-later date within the last second. The next launch therefore
            // starts a fresh seven-day wait and shows no prompt.
            assertFalse(prompt.isShowing());
            assertFalse(rate().contains("rta_launch_times"));
            assertFalse(rate().contains("rta_install_date"));
            assertTrue(System.currentTimeMillis() - rate().getLong("rta_ask_later_date", 0) < 1000);
            assertFalse(rate().getBoolean("rta_opt_out", false));
            assertNull(launch());
        }
    }
}
