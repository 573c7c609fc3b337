/*
 * RecyclerView adapter that lists bookmarks from a cursor that outside code assigns through the
 * public cursor field. Each row inflates bookmark_item_layout and shows column 1 rendered as HTML.
 * Each row also gets an open-detail listener and a delete listener on its button. Both listeners
 * reach the adapter's cursor and shared database helper through the holder, so they act on
 * whatever cursor is current at click time.
 */
package app.main.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.storage.DictionaryDatabase;

import com.telralin.astronomydictionary.R;

public class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null means an empty list. Columns read are 0 for the id, 1 for the word and 2 for the
     * definition.
     */
    public Cursor cursor;
    /**
     * Stays null until the first view holder is created, since it is built from a parent view's
     * context.
     */
    public DictionaryDatabase bookmarkDatabase;

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, reached from the click listeners
        public final BookmarkAdapter adapter = BookmarkAdapter.this;
        public ImageButton deleteButton;
        public TextView wordText;

        public BookmarkViewHolder(View view, Context context) {
            super(view);
            // Only the first holder makes the adapter's shared database helper; later holders and
            // the delete listener reuse it.
            if (BookmarkAdapter.this.bookmarkDatabase == null) {
                BookmarkAdapter.this.bookmarkDatabase = new DictionaryDatabase(context);
            }
            this.wordText = view.findViewById(R.id.tvWordBookmark);
            this.deleteButton = view.findViewById(R.id.btnDeleteBookmark);
            // Listeners keep the holder rather than a fixed position, so they look up the row when
            // clicked.
            view.setOnClickListener(new BookmarkOpenDetailListener(this, context));
            this.deleteButton.setOnClickListener(new BookmarkDeleteClickListener(this));
        }
    }

    public BookmarkAdapter(Context context) {
    }

    @Override
    public int getItemViewType(int position) {
        // There is one row type, so every holder is a BookmarkViewHolder, which the cast in
        // onBindViewHolder relies on.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new BookmarkViewHolder(LayoutInflater.from(context).inflate(R.layout.bookmark_item_layout, parent, false), context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder bookmarkHolder = (BookmarkViewHolder) holder;
        // The cursor is shared by all rows and by the listeners, so it is moved to the bound row
        // before reading.
        this.cursor.moveToPosition(position);
        bookmarkHolder.wordText.setText(Html.fromHtml(this.cursor.getString(1)));
    }

    @Override
    public int getItemCount() {
        // A null cursor gives 0 rows, so the list can be attached before any data is loaded.
        if (this.cursor == null) {
            return 0;
        }
        return this.cursor.getCount();
    }
}
