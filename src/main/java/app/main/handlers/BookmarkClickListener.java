/*
 * Toggles the bookmark for the word shown in DetailActivity. If dbHelper reports the id as
 * bookmarked, the bookmark is deleted. Otherwise id, word and definition are inserted as a row of
 * the bookmark table. Either way the button icon is swapped and a long toast is shown. The word's
 * values are captured when the listener is built, so every click acts on that same word.
 */
package app.main.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.telralin.astronomydictionary.R;
import com.telralin.astronomydictionary.activities.DetailActivity;

public final class BookmarkClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final String definition;
    public final ImageButton bookmarkButton;
    public final String wordId;
    public final String word;

    @Override
    public final void onClick(View view) {
        // The stored state, not the current icon, picks the branch, so repeated clicks alternate
        // delete and insert even if the icon was wrong.
        if (activity.dbHelper.isBookmarked(wordId)) {
            activity.dbHelper.deleteBookmark(wordId);
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_border);
            Toast.makeText(activity.getApplicationContext(), "Bookmark Deleted", Toast.LENGTH_LONG).show();
        } else {
            SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Keys must match the bookmark table's column names; id is what isBookmarked and
            // deleteBookmark look up later.
            contentValues.put("id", wordId);
            contentValues.put("word", word);
            contentValues.put("definition", definition);
            writableDatabase.insert("bookmark", null, contentValues);
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_fill);
            Toast.makeText(activity.getApplicationContext(), "Bookmark Added", Toast.LENGTH_LONG).show();
        }
    }

    public BookmarkClickListener(DetailActivity activity, String wordId, ImageButton bookmarkButton, String word, String definition) {
        this.activity = activity;
        this.wordId = wordId;
        this.bookmarkButton = bookmarkButton;
        this.word = word;
        this.definition = definition;
    }
}
