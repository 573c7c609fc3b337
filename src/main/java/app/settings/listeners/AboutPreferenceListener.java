/*
 * Shows the About dialog when its preference is tapped: a cancelable dialog without a title, built
 * from dialog_about. The dialog shows the version label, and its social, email, website and close
 * buttons get the matching listeners from this package. The social, email and website listeners
 * share the same settings fragment, and the close listener gets the dialog. The window is sized to
 * wrap its content.
 */
package app.settings.listeners;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.preference.Preference;

import com.telralin.astronomydictionary.R;
import com.telralin.astronomydictionary.preference.SettingsActivity;

import java.util.Objects;

public final class AboutPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment settings;

    public AboutPreferenceListener(SettingsActivity.SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Objects.requireNonNull(settings);

        final Dialog dialog = new Dialog(settings.requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The attributes are copied now but applied only after show() below, so the wrap-content
        // size is set on the window once it is shown.
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView tvVersion = dialog.findViewById(R.id.tv_version);
        tvVersion.setText(settings.getString(R.string.ver) + " 1.3");

        dialog.findViewById(R.id.fb).setOnClickListener(new FacebookClickListener(settings));
        dialog.findViewById(R.id.insta).setOnClickListener(new InstagramClickListener(settings));
        dialog.findViewById(R.id.email).setOnClickListener(new EmailClickListener(settings));
        dialog.findViewById(R.id.website).setOnClickListener(new WebsiteClickListener(settings));
        dialog.findViewById(R.id.bt_close).setOnClickListener(new CloseDialogClickListener(dialog));

        dialog.show();
        dialog.getWindow().setAttributes(lp);

        // Returning false reports the click as not handled, so the preference's default click
        // handling also runs.
        return false;
    }
}
