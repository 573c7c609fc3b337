package app.settings.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telralin.astronomydictionary.preference.SettingsActivity;

import java.util.Objects;

public final class FacebookClickListener implements android.view.View.OnClickListener {
    public final SettingsActivity.SettingsFragment settings;

    public FacebookClickListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(settings);
        try {
            settings.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://page/000000000000000")));
        } catch (android.content.ActivityNotFoundException e) {
            settings.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://facebook.com/acmeapps")));
        }
    }
}
