package app.main.handlers;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.telralin.astronomydictionary.activities.DetailActivity;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final DetailActivity activity;
    public final String text;

    @Override
    public final void onInit(int status) {
        DetailActivity activity = this.activity;
        String text = this.text;
        // Status 0 is TextToSpeech.SUCCESS.
        if (status == 0) {
            int result = activity.textToSpeech.setLanguage(Locale.US);
            // Speech starts even if the language turns out unsupported; the toast only reports it
            // afterwards.
            activity.textToSpeech.speak(text, 0, null, null);
            // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED.
            if (result == -1 || result == -2) {
                Toast.makeText(activity.getApplicationContext(), "The Language is not supported!", 0).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "TTS Initialization failed!", 0).show();
        }
    }

    public TtsInitListener(DetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
}
