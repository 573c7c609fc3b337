/*
 * Init callback for the activity's TextToSpeech engine. On success it sets US English and speaks
 * the captured text, with QUEUE_FLUSH dropping anything already queued. On any other status it
 * shows a short failure toast.
 */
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
        if (status == TextToSpeech.SUCCESS) {
            // The language result is checked only after speak is called, so an unsupported or
            // missing language still gets a speak request before the toast.
            int result = activity.textToSpeech.setLanguage(Locale.US);
            activity.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(activity.getApplicationContext(), "The Language is not supported!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
        }
    }

    public TtsInitListener(DetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
}
