/*
 * RecyclerView adapter that shows dictionary words from a cursor assigned from outside through the
 * public cursor field. Each row inflates dictionary_item_layout and displays column 1 rendered
 * from HTML. Each row also gets a DictionaryOpenDetailListener, which reads the same cursor
 * through the holder's adapter reference.
 */
package app.main.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telralin.astronomydictionary.R;

public class DictionaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until assigned, and getItemCount then reports 0 rows.
     */
    public Cursor cursor;

    public class DictionaryViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, reached from the click listener
        public final DictionaryAdapter adapter = DictionaryAdapter.this;
        public TextView wordText;

        public DictionaryViewHolder(View view, Context context) {
            super(view);
            this.wordText = view.findViewById(R.id.wordText);
            view.setOnClickListener(new DictionaryOpenDetailListener(this, context));
        }
    }

    public DictionaryAdapter(Context context) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new DictionaryViewHolder(LayoutInflater.from(context).inflate(R.layout.dictionary_item_layout, parent, false), context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DictionaryViewHolder dictionaryHolder = (DictionaryViewHolder) holder;
        // All rows and the click listener share one cursor position, so it is set to the bound row
        // before column 1 is read.
        this.cursor.moveToPosition(position);
        dictionaryHolder.wordText.setText(Html.fromHtml(this.cursor.getString(1)));
    }

    @Override
    public int getItemCount() {
        if (this.cursor == null) {
            return 0;
        }
        return this.cursor.getCount();
    }
}
