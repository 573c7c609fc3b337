/*
 * Opens the Instagram profile when tapped, preferring the Instagram app and otherwise using
 * whatever app handles web links.
 */
package app.settings.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telralin.astronomydictionary.preference.SettingsActivity;

import java.util.Objects;

public final class InstagramClickListener implements android.view.View.OnClickListener {
    public final SettingsActivity.SettingsFragment settings;

    public InstagramClickListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
         Objects.requireNonNull(settings);
        Uri uri = Uri.parse("http://instagram.com/_u/acmeapps");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Limiting the intent to the Instagram package makes startActivity throw
        // ActivityNotFoundException when that app is not installed, which sends control to the
        // plain web link below.
        intent.setPackage("com.instagram.android");
        try {
            settings.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            settings.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/acmeapps")));
        }
    }
}
