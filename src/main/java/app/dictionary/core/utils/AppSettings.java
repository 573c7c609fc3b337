package app.dictionary.core.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.telralin.astronomydictionary.R;

/**
 * The app's settings; the dark-mode setting is AppCompat's night mode, so each screen keeps the
 * theme its manifest names.
 */
public final class AppSettings {
    public static SharedPreferences preferences;

    public static void applyTheme(Activity activity) {
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        setDarkMode(preferences.getBoolean(activity.getString(R.string.pref_key_dark_mode), false));
    }

    public static void setDarkMode(boolean dark) {
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
