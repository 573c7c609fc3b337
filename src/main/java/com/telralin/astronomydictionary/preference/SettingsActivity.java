package com.telralin.astronomydictionary.preference;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import b.b.c.l;
import b.l.b.r;
import b.l.b.z;
import b.r.f_2;
import b.r.i;
import b.r.j;

import app.settings.listeners.AboutPreferenceListener;
import app.settings.listeners.PrivacyPolicyClickListener;
import app.settings.listeners.PreferenceActionListener;
import app.settings.listeners.SettingsPreferenceListener;

import com.telralin.astronomydictionary.R;

import java.util.Objects;

public class SettingsActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(r()).n(true);

        // SettingsFragment is placed directly into the window's content view, so this activity
        // sets no layout of its own.
        r m = m();
        z transaction = new b.l.b.a_2(m);
        transaction.e(android.R.id.content, new SettingsFragment());
        transaction.c();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * This fragment shows the preference tree from prefs_main and attaches click and change
     * listeners to known keys.
     */
    public static class SettingsFragment extends f_2 {

        public static final int INITIAL_STATE = 0;

        @Override
        public void v0(Bundle bundle, String rootKey) {
            // Inflate the preference hierarchy and install it as the root screen
            j preferenceManager = U;
            // The preference manager exists only after super.onCreate, so this cannot be called
            // earlier.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = l();
            preferenceManager.e = true;
            i inflater = new i(context, preferenceManager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.prefs_main);
            Preference inflated;
            try {
                inflated = inflater.c(xml, null);
            } finally {
                // The XML parser is closed even when inflation throws.
                xml.close();
            }
            PreferenceScreen screen = (PreferenceScreen) inflated;
            Preference root = screen;
            root.D(preferenceManager);
            // A pending SharedPreferences editor, if there is one, is committed asynchronously
            // with apply().
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            boolean changed = false;
            preferenceManager.e = false;
            if (rootKey != null) {
                root = screen.V(rootKey);
                if (!(root instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey
                            + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen rootScreen = (PreferenceScreen) root;
            j manager = U;
            PreferenceGroup current = manager.g;
            // Setting the same screen again changes nothing. Otherwise the previous root is
            // released before the new one is stored.
            if (rootScreen != current) {
                if (current != null) {
                    current.H();
                }
                manager.g = rootScreen;
                changed = true;
            }
            if (changed && rootScreen != null) {
                W = true;
                // Message 1 is sent only if none is already queued, so repeated calls post a
                // single update.
                if (X && !Z.hasMessages(1)) {
                    Z.obtainMessage(1).sendToTarget();
                }
            }

            // A missing key yields null and is skipped. A key bound to a different preference type
            // would throw ClassCastException at this cast.
            Preference darkModePref = (SwitchPreferenceCompat) d(z(R.string.pref_key_dark_mode));
            if (darkModePref != null) {
                darkModePref.f = new SettingsPreferenceListener(this);
            }

            // These keys must match prefs_main. Any that are absent are left without a listener.
            Preference feedback = d("feedback");
            if (feedback != null) {
                feedback.g = new PreferenceActionListener(this);
            }

            Preference privacyPolicy = d("privacy_policy");
            if (privacyPolicy != null) {
                privacyPolicy.g = new PrivacyPolicyClickListener(this);
            }

            Preference about = d("about");
            if (about != null) {
                about.g = new AboutPreferenceListener(this);
            }
        }

        public final void sendFeedbackEmail() {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // A mailto: URI with no address limits handlers to email apps. The recipient comes
            // from EXTRA_EMAIL instead.
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this

            String appName = z(R.string.app_name);
            String deviceInfo = "-------------------------------------------------- \n " +
                    "Please keep the following information \n " +
                    "-------------------------------------------------- \n " +
                    "App Name: " + appName +
                    " \n App Version : " + "1.3" +
                    "\n Device Manufacturer : " + Build.MANUFACTURER +
                    " \n Device Model : " + Build.MODEL +
                    "\n OS Version : " + Build.VERSION.SDK_INT +
                    "\n -------------------------------------------------- \n ";

            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{z(R.string.email_address)});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            intent.putExtra(Intent.EXTRA_TEXT, deviceInfo);

            // If no activity can take the chooser, a short toast is shown instead of an uncaught
            // exception.
            try {
                u0(Intent.createChooser(intent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(l(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
