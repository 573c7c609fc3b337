/*
 * On a row click, increments AdHelper.clickCount and moves the bookmark adapter's cursor to the
 * holder's current position. It then starts DetailActivity with that row's columns 0, 1 and 2 as
 * the ID, WORD and DEFINITION extras.
 */
package app.main.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.main.ads.AdHelper;

import com.telralin.astronomydictionary.activities.DetailActivity;

import java.util.Objects;

public final class BookmarkOpenDetailListener implements View.OnClickListener {
    public final BookmarkAdapter.BookmarkViewHolder holder;
    public final Context context;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(holder);
        AdHelper.clickCount++;
        // The position is read at click time, so rows shifted by a delete still map to their
        // current cursor row.
        holder.adapter.cursor.moveToPosition(holder.getAdapterPosition());
        Intent detailIntent = new Intent(context, DetailActivity.class);
        detailIntent.putExtra("ID", holder.adapter.cursor.getString(0));
        detailIntent.putExtra("WORD", holder.adapter.cursor.getString(1));
        detailIntent.putExtra("DEFINITION", holder.adapter.cursor.getString(2));
        context.startActivity(detailIntent);
    }

    public BookmarkOpenDetailListener(BookmarkAdapter.BookmarkViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
}
