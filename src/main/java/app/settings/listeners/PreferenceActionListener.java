package app.settings.listeners;

import androidx.preference.Preference;

import com.telralin.astronomydictionary.preference.SettingsActivity;

public final class PreferenceActionListener implements Preference.e_2 {
    public final SettingsActivity.SettingsFragment settings;

    public PreferenceActionListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean a(Preference preference) {
        settings.x0();
        // Returning true marks the click as handled, unlike the other preference listeners, which
        // return false.
        return true;
    }
}
