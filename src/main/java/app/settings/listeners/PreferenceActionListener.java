/*
 * Starts the feedback email through the settings fragment when its preference is tapped.
 */
package app.settings.listeners;

import androidx.preference.Preference;

import com.telralin.astronomydictionary.preference.SettingsActivity;

public final class PreferenceActionListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment settings;

    public PreferenceActionListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        settings.sendFeedbackEmail();
        // Returning true marks the click as handled, so the preference does no default handling
        // afterwards.
        return true;
    }
}
