/*
 * Drives the word detail screen, which is started with ID "3" and a word and definition as extras.
 * The bookmark button toggles the database row, the icon and a toast, and a newly started screen
 * shows the stored state. The speak button's speech engine is initialised by hand, after which the
 * word and definition are spoken, or a toast reports failure. The share item opens a chooser
 * around a send intent with the formatted text.
 */
package com.telralin.astronomydictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.ImageButton;

import app.dictionary.storage.DictionaryDatabase;

import com.telralin.astronomydictionary.activities.DetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTestBase {
    private static final String DEFINITION = "The mean distance between the Earth and the Sun.";

    private DetailActivity detail() {
        // Each call starts a new screen, so a second call reads the bookmark state again.
        return start(DetailActivity.class, new Intent().putExtra("ID", "3")
                .putExtra("WORD", "Astronomical Unit").putExtra("DEFINITION", DEFINITION)).get();
    }

    private int icon(ImageButton button) {
        // The resource id the button's drawable was created from, as recorded by Robolectric's
        // shadow.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bookmarkButtonAddsAndRemovesTheWord() {
        DetailActivity detail = detail();
        ImageButton bookmark = detail.findViewById(R.id.btnBookmark);
        DictionaryDatabase database = new DictionaryDatabase(app);

        bookmark.performClick();
        assertTrue(database.isBookmarked("3"));
        assertEquals(R.drawable.ic_bookmark_fill, icon(bookmark));
        assertEquals("Bookmark Added", ShadowToast.getTextOfLatestToast());
        // A newly started screen also shows the filled icon, so the icon comes from the stored
        // bookmark and not from this screen's state.
        assertEquals(R.drawable.ic_bookmark_fill, icon(detail().findViewById(R.id.btnBookmark)));

        bookmark.performClick();
        assertFalse(database.isBookmarked("3"));
        assertEquals(R.drawable.ic_bookmark_border, icon(bookmark));
        assertEquals("Bookmark Deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakButtonReadsWordAndDefinition() {
        detail().findViewById(R.id.textToSpeech).performClick();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine does not call its init listener by itself, so the test delivers
        // SUCCESS directly.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The spoken text is the word, a space and two line breaks, followed by the definition.
        assertEquals("Astronomical Unit \n\n" + DEFINITION, speech.getLastSpokenText());

        detail().findViewById(R.id.textToSpeech).performClick();
        speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // A new screen and engine report ERROR, which should produce the failure toast.
        speech.getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals("TTS Initialization failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsWordStoreLinkAndDefinition() {
        DetailActivity detail = detail();
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the word, a blank line, a line naming the dictionary with its store
        // link, another blank line, and then the definition.
        assertEquals("Astronomical Unit\n\nDefinition From Astronomy Dictionary "
                + "http://play.google.com/store/apps/details?id=com.telralin.astronomydictionary\n\n" + DEFINITION,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
