package app.main.adapters;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

public final class BookmarkDeleteClickListener implements View.OnClickListener {
    public final BookmarkAdapter.BookmarkViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The row must be read before the delete, since the cursor is replaced afterwards.
        holder.adapter.cursor.moveToPosition(holder.getAdapterPosition());
        String id = holder.adapter.cursor.getString(0);
        holder.adapter.bookmarkDatabase.deleteBookmark(id);
        SQLiteDatabase db = holder.adapter.bookmarkDatabase.getReadableDatabase();
        // The table name carries the ORDER BY clause, giving the newest bookmarks first; the old
        // cursor is closed first.
        holder.adapter.cursor.close();
        holder.adapter.cursor = db.query("bookmark ORDER BY date DESC", null, null, null, null, null, null);
        // The list is told the data changed, so it rebinds against the new cursor.
        holder.adapter.notifyDataSetChanged();
    }

    public BookmarkDeleteClickListener(BookmarkAdapter.BookmarkViewHolder holder) {
        this.holder = holder;
    }
}
