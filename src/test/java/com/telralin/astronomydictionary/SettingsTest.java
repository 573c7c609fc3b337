/*
 * Tests the settings screen's entries: the dark mode switch, the feedback mail, the privacy page
 * and the about dialog. Preferences are clicked through the base-class preference helper. Results
 * are read from the next intent the app started, the night mode, the latest toast or the latest
 * dialog.
 */
package com.telralin.astronomydictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {
    private Intent started() {
        // Each call consumes one started intent, so every click that starts something is paired
        // with exactly one call.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertFeedbackMail(Intent chooser) {
        // Feedback starts a chooser; the mail intent is nested in its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals("support@acmeapps.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body carries the app version and the device model so replies can be matched to a
        // build and device.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version : 1.3"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device Model : " + Build.MODEL));
    }

    @Test
    public void darkModeSwitchTurnsNightModeOnAndOff() {
        // The first click turns dark mode on, stores true and switches the default night mode.
        // Starting main afterwards keeps it on.
        preference("pref_key_dark_mode").performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_key_dark_mode", false));
        start(MainActivity.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A second click turns it back off.
        preference("pref_key_dark_mode").performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void feedbackSendsDeviceInfoOrToastsWithoutAMailApp() {
        preference("feedback").performClick();
        assertFeedbackMail(started());

        // With activity checking on, the mail intent resolves to nothing, so feedback falls back
        // to the toast instead of starting.
        shadowOf(app).checkActivities(true);
        preference("feedback").performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        preference("privacy_policy").performClick();
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://acmeapps.example/p/privacy-policy.html", page.getDataString());
    }

    @Test
    public void aboutDialogShowsVersionLinksAndCloses() {
        preference("about").performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Version 1.3", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // Each contact button in the dialog starts one intent: a page URI, a target package, the
        // same feedback mail and the website.
        about.findViewById(R.id.fb).performClick();
        assertEquals("fb://page/000000000000000", started().getDataString());
        about.findViewById(R.id.insta).performClick();
        assertEquals("com.instagram.android", started().getPackage());
        about.findViewById(R.id.email).performClick();
        assertFeedbackMail(started());
        about.findViewById(R.id.website).performClick();
        assertEquals("https://acmeapps.example/", started().getDataString());

        // The close button dismisses the dialog.
        about.findViewById(R.id.bt_close).performClick();
        assertFalse(about.isShowing());
    }
}
