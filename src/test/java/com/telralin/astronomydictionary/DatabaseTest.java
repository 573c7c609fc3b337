/*
 * Checks how the helper sets up the on-device database file. With no file, the bundled copy, at
 * version 4 with 26 words, is installed. A copy below version 4 is replaced by the bundled one,
 * and its bookmark rows are carried over if the table exists. No file ending in "-backup" is left
 * behind. A copy at version 4 is kept as it is.
 */
package com.telralin.astronomydictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dictionary.storage.DictionaryDatabase;

import org.junit.Test;

import java.io.File;

public class DatabaseTest extends AppTestBase {

    private File file() {
        return app.getDatabasePath("astronomy_dictionary.db");
    }

    /** An on-device copy of the given version holding one word, with or without a bookmark table. */
    private void onDevice(int version, boolean bookmarks) {
        file().getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file(), null);
        old.execSQL("CREATE TABLE dictionary (id INTEGER PRIMARY KEY, word TEXT, definition TEXT)");
        old.execSQL("INSERT INTO dictionary VALUES (1, 'Old word', 'old')");
        if (bookmarks) {
            old.execSQL("CREATE TABLE bookmark (id INTEGER, word TEXT, definition TEXT, date TEXT)");
            old.execSQL("INSERT INTO bookmark VALUES (5, 'Comet', 'A body of ice', '2025-01-01 10:00:00.000')");
        }
        // Sets the database's user version, which the helper reads to decide whether to replace
        // the copy.
        old.setVersion(version);
        old.close();
    }

    private static int count(SQLiteDatabase db, String table) {
        // The cursor holds one row with the count in column 0.
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + table, null);
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    private void assertNoBackups() {
        for (String name : file().getParentFile().list()) {
            // The file name is the assertion message, so a failure names the leftover file.
            assertFalse(name, name.endsWith("-backup"));
        }
    }

    @Test
    public void bundledDatabaseIsCopiedOnFirstUse() {
        assertFalse(file().exists());
        SQLiteDatabase db = new DictionaryDatabase(app).getWritableDatabase();
        assertEquals(4, db.getVersion());
        // 26 words shows that the bundled copy was installed, not a new empty database.
        assertEquals(26, count(db, "dictionary"));
        assertEquals(0, count(db, "bookmark"));
    }

    @Test
    public void copyBelowVersionFourIsReplacedKeepingItsBookmarks() {
        onDevice(3, true);
        SQLiteDatabase db = new DictionaryDatabase(app).getWritableDatabase();
        assertEquals(4, db.getVersion());
        // The single old word gave way to the bundled 26, while the one bookmark row below
        // survives the replacement.
        assertEquals(26, count(db, "dictionary"));
        Cursor bookmark = db.rawQuery("SELECT id, word FROM bookmark", null);
        assertTrue(bookmark.moveToFirst());
        assertEquals("Comet", bookmark.getString(1));
        assertEquals(1, bookmark.getCount());
        assertNoBackups();
    }

    @Test
    public void copyWithoutBookmarkTableIsStillReplaced() {
        // With no bookmark table in the old copy, the replacement still happens, and the bookmark
        // table is empty.
        onDevice(2, false);
        SQLiteDatabase db = new DictionaryDatabase(app).getWritableDatabase();
        assertEquals(26, count(db, "dictionary"));
        assertEquals(0, count(db, "bookmark"));
        assertNoBackups();
    }

    @Test
    public void copyAtVersionFourIsLeftAlone() {
        onDevice(4, true);
        SQLiteDatabase db = new DictionaryDatabase(app).getWritableDatabase();
        // Still the one old word, so a copy at version 4 is not replaced.
        assertEquals(1, count(db, "dictionary"));
        assertEquals(1, count(db, "bookmark"));
    }
}
