package app.main.handlers;

import android.speech.tts.TextToSpeech;
import android.view.View;

import app.util.StringHelper;

import com.telralin.astronomydictionary.activities.DetailActivity;

public final class SpeakClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    @Override
    public final void onClick(View view) {
        String text = StringHelper.concat3(activity.wordView.getText().toString(), " \n\n", activity.definitionView.getText().toString());
        // A new engine is made on every click, and speaking waits for the init callback; the old
        // instance is shut down first.
        if (activity.textToSpeech != null) {
            activity.textToSpeech.shutdown();
        }
        activity.textToSpeech = new TextToSpeech(activity.getApplicationContext(), new TtsInitListener(activity, text));
    }

    public SpeakClickListener(DetailActivity activity) {
        this.activity = activity;
    }
}
