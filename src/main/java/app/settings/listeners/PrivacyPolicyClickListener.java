/*
 * Opens the privacy policy web page through IntentHelper, using the fragment's context, when its
 * preference is tapped.
 */
package app.settings.listeners;

import androidx.preference.Preference;

import app.util.IntentHelper;

import com.telralin.astronomydictionary.preference.SettingsActivity;

public final class PrivacyPolicyClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment settings;

    public PrivacyPolicyClickListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        IntentHelper.openWebPage(settings.requireContext(),"https://acmeapps.example/p/privacy-policy.html");
        // False leaves the click unhandled, so the preference's default handling, such as
        // launching an intent it was given, still runs.
        return false;
    }
}
