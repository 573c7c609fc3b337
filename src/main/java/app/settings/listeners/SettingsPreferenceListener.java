/*
 * Forwards the new value of the preference it listens to into AppSettings.setDarkMode before the
 * preference stores that value.
 */
package app.settings.listeners;

import androidx.preference.Preference;

import app.dictionary.core.utils.AppSettings;

import com.telralin.astronomydictionary.preference.SettingsActivity;

/**
 * Applies the dark-mode switch's new value at once (night mode) and keeps it.
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.SettingsFragment settings;

    public SettingsPreferenceListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast expects a Boolean, as a switch preference supplies; a value of any other type
        // throws ClassCastException.
        AppSettings.setDarkMode((Boolean) newValue);
        // Returning true lets the preference save the new value.
        return true;
    }
}
