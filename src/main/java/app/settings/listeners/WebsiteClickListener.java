/*
 * Opens the app's website through IntentHelper, using the settings fragment's context, when the
 * attached view is tapped; AboutPreferenceListener attaches it to the About dialog's website
 * button.
 */
package app.settings.listeners;

import android.view.View;

import app.util.IntentHelper;

import com.telralin.astronomydictionary.preference.SettingsActivity;

public final class WebsiteClickListener implements android.view.View.OnClickListener {
    public final SettingsActivity.SettingsFragment settings;

    public WebsiteClickListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        IntentHelper.openWebPage(settings.requireContext(),"https://acmeapps.example/");
    }
}
