/*
 * Displays one dictionary entry whose id, word and definition arrive as the intent extras "ID",
 * "WORD" and "DEFINITION", which is how AlarmReceiver sends them. The word and definition are
 * rendered from HTML at the font size saved in preferences. The bookmark icon reflects whether the
 * id is already bookmarked, and clicks for bookmarking and speech are handled by listener classes
 * that receive this activity. The banner ad is skipped while a stored expiry time lies in the
 * future, and any TextToSpeech engine held in textToSpeech is released on pause.
 */
package com.telralin.astronomydictionary.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.IntentHelper;

import app.dictionary.core.utils.BannerAdListener;
import app.main.ads.AdHelper;
import app.dictionary.core.utils.AppSettings;

import app.dictionary.storage.DictionaryDatabase;

import app.main.handlers.BookmarkClickListener;
import app.main.handlers.SpeakClickListener;

import com.telralin.astronomydictionary.R;
import com.google.android.gms.ads.AdView;

public class DetailActivity extends AppCompatActivity {

    public TextView wordView, definitionView;
    public DictionaryDatabase dbHelper;
    public TextToSpeech textToSpeech;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the views inflated below pick it up.
        AppSettings.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AdView adView = findViewById(R.id.adViewDetail);
        ScrollView scrollView = findViewById(R.id.scrollView);
        AdHelper.adPrefs = getSharedPreferences("Ad Prefs", MODE_PRIVATE);
        // ExpiryDate is compared as epoch milliseconds, with -1 when the key is missing, so a
        // missing key never passes the test and the banner loads. A stored time later than now
        // hides the ad with GONE, which frees its space.
        if(AdHelper.adPrefs.getLong("ExpiryDate",-1) >System.currentTimeMillis())
        {
            adView.a();
            adView.setVisibility(View.GONE);
        }
        else
        {
            // load banner ad
            c.c.b.b.a.e_2 adRequest = new c.c.b.b.a.e_2.a_2().a();
            adView.b(adRequest);
            adView.setAdListener(new BannerAdListener(scrollView, this));
        }

        dbHelper = new DictionaryDatabase(this);


        String id = getIntent().getStringExtra("ID");
        String word = getIntent().getStringExtra("WORD");
        String definition = getIntent().getStringExtra("DEFINITION");

        wordView = findViewById(R.id.tvWordDetail);
        definitionView = findViewById(R.id.tvWordDefinition);
        ImageButton bookmarkButton = findViewById(R.id.btnBookmark);
        ImageButton speakButton = findViewById(R.id.textToSpeech);


        // Only the filled icon is set here; an entry that is not bookmarked keeps the icon given
        // in the layout.
        boolean bookmarked = dbHelper.isBookmarked(id);
        if (bookmarked) bookmarkButton.setImageResource(R.drawable.ic_bookmark_fill);


        AppSettings.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The size is stored as a string, and the default "18" gives 18sp. A non-numeric stored
        // value would make Float.valueOf throw NumberFormatException.
        String sizePref = AppSettings.preferences.getString(getString(R.string.key_font_size), "18");
        float size = Float.valueOf(sizePref);

        wordView.setText(Html.fromHtml(word));
        // In sp, the chosen size also scales with the system font setting.
        wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

        definitionView.setText(Html.fromHtml(definition));
        definitionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

        bookmarkButton.setOnClickListener(new BookmarkClickListener(this, id, bookmarkButton, word, definition));
        speakButton.setOnClickListener(new SpeakClickListener(this));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_detail_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_share) {
            // The shared text is the word, then a line naming the app with a store page address
            // built from the package name, then the definition. Both texts are read back from the
            // views, so they are plain text after HTML rendering.
            String msg = wordView.getText().toString() + "\n\nDefinition From " + getString(R.string.app_name) +
                    " http://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n"
                    + definitionView.getText().toString();
            IntentHelper.share(this, msg);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Skipped when no engine is held in the field. stop halts any utterance in progress before
        // shutdown releases the engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onPause();
    }

}
