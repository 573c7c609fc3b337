package app.settings.listeners;

import androidx.preference.Preference;

import com.telralin.astronomydictionary.preference.SettingsActivity;

/**
 * Holds the settings fragment for a Preference.d_2 callback; no method is overridden here.
 */
public final class SettingsPreferenceListener implements Preference.d_2 {
    public final SettingsActivity.SettingsFragment settings;

    public SettingsPreferenceListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }
}
