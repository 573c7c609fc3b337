/*
 * Exercises the bookmark screen against the real database. Rows are inserted while the screen is
 * stopped, and the screen shows them when it resumes. The test then checks the order, the empty
 * label, the extras passed when a row opens and deletion from the list and the table. A second
 * test checks that creating rows reuses one database helper.
 */
package com.telralin.astronomydictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.storage.DictionaryDatabase;

import com.telralin.astronomydictionary.activities.BookmarkActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class BookmarksTest extends AppTestBase {

    /**
     * Inserts through a new helper's database. The stored definition is "About " followed by the
     * word, which the open check expects.
     */
    private void bookmark(int id, String word, String date) {
        db().execSQL("INSERT INTO bookmark (id, word, definition, date) VALUES (?, ?, ?, ?)",
                new Object[]{id, word, "About " + word, date});
    }

    @Test
    public void bookmarksListNewestFirstOpenDeleteAndReReadOnReturn() {
        ActivityController<BookmarkActivity> controller = start(BookmarkActivity.class, new Intent());
        BookmarkActivity bookmarks = controller.get();
        RecyclerView list = bookmarks.findViewById(R.id.recyclerviewBookmark);
        View empty = bookmarks.findViewById(R.id.bookmarkEmptyTV);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // The screen is stopped first, so the rows it shows after restart and resume show that it
        // reads the table again on return.
        controller.pause().stop();
        bookmark(4, "Comet", "2026-01-01 10:00:00.000");
        bookmark(21, "Pulsar", "2026-03-01 10:00:00.000");
        bookmark(15, "Nebula", "2026-02-01 10:00:00.000");
        controller.restart().resume();
        // The rows are ordered by the date text, newest first. Pulsar has the latest date though
        // it was inserted second, and the ids play no part.
        assertEquals(Arrays.asList("Pulsar", "Nebula", "Comet"), rows(list, R.id.tvWordBookmark));
        assertEquals(View.INVISIBLE, empty.getVisibility());

        // Position 1 is Nebula, the middle row, whose id is 15.
        clickRow(list, 1);
        Intent opened = shadowOf(bookmarks).getNextStartedActivity();
        assertEquals("15", opened.getStringExtra("ID"));
        assertEquals("Nebula", opened.getStringExtra("WORD"));
        assertEquals("About Nebula", opened.getStringExtra("DEFINITION"));

        // Deletes row 0, which is Pulsar.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDeleteBookmark).performClick();
        assertEquals(Arrays.asList("Nebula", "Comet"), rows(list, R.id.tvWordBookmark));
        // Two rows remain, so the delete removed the row from the table as well as from the list.
        assertEquals(2, db().rawQuery("SELECT * FROM bookmark", null).getCount());
    }

    @Test
    public void rowsShareOneDatabaseHelper() {
        BookmarkActivity bookmarks = start(BookmarkActivity.class, new Intent()).get();
        RecyclerView list = bookmarks.findViewById(R.id.recyclerviewBookmark);
        // The helper is read after the first row is created and checked after the second. Both
        // must be the same instance.
        bookmarks.adapter.onCreateViewHolder(list, 0);
        DictionaryDatabase helper = bookmarks.adapter.bookmarkDatabase;
        bookmarks.adapter.onCreateViewHolder(list, 0);
        assertSame(helper, bookmarks.adapter.bookmarkDatabase);
    }
}
