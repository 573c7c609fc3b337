/*
 * Hosts the app settings: the activity places SettingsFragment in its content area and handles the
 * up button. The fragment inflates the preference XML, optionally narrowed to a nested screen
 * named by rootKey. It then attaches listener objects to the dark mode switch and to the feedback,
 * privacy policy and about entries, and each listener receives the fragment. The fragment also
 * provides sendFeedbackEmail, which composes a feedback message carrying device details.
 */
package com.telralin.astronomydictionary.preference;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.settings.listeners.AboutPreferenceListener;
import app.settings.listeners.PrivacyPolicyClickListener;
import app.settings.listeners.PreferenceActionListener;
import app.settings.listeners.SettingsPreferenceListener;

import com.telralin.astronomydictionary.R;

import java.util.Objects;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replacing android.R.id.content lets the fragment fill the window without a layout file
        // for this activity.
        transaction.replace(android.R.id.content, new SettingsFragment());
        transaction.commit();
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

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey) {
            // Inflate the preference hierarchy and install it as the root screen
            PreferenceManager preferenceManager = getPreferenceManager();
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = getContext();
            // Passing null as the root makes inflation build a new PreferenceScreen from the XML.
            PreferenceScreen screen = preferenceManager.inflateFromResource(context, R.xml.prefs_main, null);
            Preference root = screen;
            if (rootKey != null) {
                root = screen.findPreference(rootKey);
                if (!(root instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey
                            + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen rootScreen = (PreferenceScreen) root;
            setPreferenceScreen(rootScreen);

            // The cast throws ClassCastException if the key names a different preference type. A
            // missing key gives null, which the check below skips.
            Preference darkModePref = (SwitchPreferenceCompat) findPreference(getString(R.string.pref_key_dark_mode));
            if (darkModePref != null) {
                darkModePref.setOnPreferenceChangeListener(new SettingsPreferenceListener(this));
            }

            // Each of these lookups tolerates a missing key: the listener is attached only when
            // the preference exists in the XML.
            Preference feedback = findPreference("feedback");
            if (feedback != null) {
                feedback.setOnPreferenceClickListener(new PreferenceActionListener(this));
            }

            Preference privacyPolicy = findPreference("privacy_policy");
            if (privacyPolicy != null) {
                privacyPolicy.setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));
            }

            Preference about = findPreference("about");
            if (about != null) {
                about.setOnPreferenceClickListener(new AboutPreferenceListener(this));
            }
        }

        /**
         * Builds an ACTION_SENDTO intent addressed to the email_address string resource, with
         * subject "Feedback". The body is a block listing the app name, version, manufacturer,
         * model and SDK level, and the intent is offered through a chooser.
         */
        public final void sendFeedbackEmail() {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this

            String appName = getString(R.string.app_name);
            String deviceInfo = "-------------------------------------------------- \n " +
                    "Please keep the following information \n " +
                    "-------------------------------------------------- \n " +
                    "App Name: " + appName +
                    " \n App Version : " + "1.3" +
                    "\n Device Manufacturer : " + Build.MANUFACTURER +
                    " \n Device Model : " + Build.MODEL +
                    "\n OS Version : " + Build.VERSION.SDK_INT +
                    "\n -------------------------------------------------- \n ";

            // The recipient goes in EXTRA_EMAIL, as an array, because the mailto: URI carries no
            // address.
            intent.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{getString(R.string.email_address)});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            intent.putExtra(Intent.EXTRA_TEXT, deviceInfo);

            try {
                startActivity(Intent.createChooser(intent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
