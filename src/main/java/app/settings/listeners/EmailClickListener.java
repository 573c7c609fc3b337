package app.settings.listeners;

import android.view.View;

import com.telralin.astronomydictionary.preference.SettingsActivity;

public final class EmailClickListener implements android.view.View.OnClickListener {
    public final SettingsActivity.SettingsFragment settings;

    public EmailClickListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        // Delegates to the fragment's sendFeedbackEmail, the same action PreferenceActionListener runs from the
        // settings list.
        settings.sendFeedbackEmail();
    }
}
