/*
 * Shows a full-screen splash layout without an action bar, then after 3500 ms hands control to
 * SplashRedirectRunnable, which receives this activity.
 */
package com.telralin.astronomydictionary.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.main.handlers.SplashRedirectRunnable;
import app.dictionary.core.utils.AppSettings;

import com.telralin.astronomydictionary.R;

import java.util.Objects;

public class SplashScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppSettings.applyTheme(this);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requireNonNull throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_splash_screen);

        // The Handler is created on the main thread here, so the runnable runs on the UI thread.
        new Handler().postDelayed(new SplashRedirectRunnable(this), 3500);
    }
}
