/*
 * Shows the saved bookmarks as a vertical list, newest first, backed by a database cursor that
 * BookmarkAdapter reads. onCreate wires the views and ad banner, then calls loadBookmarks and
 * updateEmptyView. onResume repeats both, so bookmarks added or removed on other screens appear on
 * return. The adapter's cursor is owned here: each reload closes the previous cursor before
 * swapping in the new one, and onDestroy closes the last.
 */
package com.telralin.astronomydictionary.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.main.adapters.BookmarkAdapter;

import app.main.ads.AdHelper;

import app.dictionary.storage.DictionaryDatabase;

import com.telralin.astronomydictionary.R;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

public class BookmarkActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public AdView adView;

    public BookmarkAdapter adapter;
    public DictionaryDatabase dbHelper;
    public TextView emptyTextView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recyclerviewBookmark);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        dbHelper = new DictionaryDatabase(this);
        adapter = new BookmarkAdapter(this);

        emptyTextView = findViewById(R.id.bookmarkEmptyTV);
        adView = findViewById(R.id.adViewBookmark);
        AdHelper.initAds(this);
        AdHelper.loadBanner(this, adView, recyclerView);
        loadBookmarks();
        updateEmptyView();
    }

    /**
     * Queries every bookmark row, ordered by its Date column descending. If opening the database
     * or running the query throws, the error is printed and the cursor stays null, so the adapter
     * is handed null.
     */
    public final void loadBookmarks() {
        Cursor cursor = null;
        try {
            dbHelper.database = dbHelper.getWritableDatabase();
            cursor = dbHelper.database.rawQuery("SELECT * FROM bookmark ORDER BY Date DESC", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing the old cursor before replacing it keeps at most one open cursor per activity
        // across repeated onResume reloads.
        if (adapter.cursor != null) {
            adapter.cursor.close();
        }
        adapter.cursor = cursor;
        // Setting the adapter again makes the list rebind against the new cursor.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        if (adapter.cursor != null) {
            adapter.cursor.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBookmarks();
        AdHelper.loadBanner(this, adView, recyclerView);
        updateEmptyView();
    }

    /**
     * Must run after loadBookmarks, because it reads the adapter's count from the current cursor.
     * With zero rows the empty-state text is shown; otherwise it is hidden with INVISIBLE, so it
     * still keeps its layout space.
     */
    public final void updateEmptyView() {
        int emptyVisibility;

        if (adapter.getItemCount() == 0)
            emptyVisibility = View.VISIBLE;
        else
            emptyVisibility = View.INVISIBLE;

        emptyTextView.setVisibility(emptyVisibility);
    }
}
