/*
 * Shows audio entries as rows of a last-modified date and a name, and narrows them with a text
 * filter. Rows are drawn from the inherited items list, which the filter rebuilds from the
 * inherited filteredItems list, so filteredItems must hold the full set before filtering. Each
 * bind gives the row an ActionClickListener with action 0, which hands the tapped entry to helper.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.ItemGroup;
import analytics.AppFonts;
import com.example.fileexplorer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AudioAdapter extends BaseListAdapter<ItemGroup, RecyclerView.ViewHolder> implements Filterable {
    public AudioAdapter(@NonNull Context context) {
        super(context, new ArrayList<>());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.audio_list, parent, false);

        return new AudioHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        final AudioHolder itemHolder = (AudioHolder) holder;

        // The icon is hidden on every bind, so recycled rows never show it.
        itemHolder.iconView.setVisibility(View.GONE);

        itemHolder.itemView.setOnClickListener(new ActionClickListener(this, itemHolder, 0));


        // key is treated as a file path. File.lastModified gives 0 for a missing file, so such a
        // row shows the 1970 epoch date. The format is day, short month name and four-digit year
        // in the device locale, and a new formatter is built on each bind.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        Date date = new Date(new File(items.get(position).key).lastModified());
        itemHolder.dateText.setText(simpleDateFormat.format(date));

        // subtitle is both the shown name and the field the filter matches on.
        itemHolder.nameText.setText(items.get(position).subtitle);

        itemHolder.dateText.setTypeface(AppFonts.typeface);
        itemHolder.nameText.setTypeface(AppFonts.typeface);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * performFiltering runs on a worker thread and only reads filteredItems. publishResults runs
     * on the main thread and is the only place this filter changes items.
     */
    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<ItemGroup> filteredList = new ArrayList<>();

            // A null or empty query restores the full set. Otherwise the match is a
            // case-insensitive substring test on subtitle: the query ' Rock ' becomes 'rock' and
            // keeps 'Classic Rock.mp3'.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(filteredItems);
            } else {
                String filterPattern = charSequence.toString().toLowerCase().trim();

                for (ItemGroup item : filteredItems) {
                    if (item.subtitle.toLowerCase().contains(filterPattern))
                        filteredList.add(item);
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {

            // items is cleared and refilled in place. notifyDataSetChanged then redraws every row,
            // because no per-item change is computed.
            items.clear();
            if (results.values != null) items.addAll((List<ItemGroup>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Caches the row's views; iconView is looked up from show_dot and is the view hidden on bind.
     */
    public static final class AudioHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView nameText;
        public AppCompatImageView iconView;


        public AudioHolder(@NonNull View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.audio_title2);
            nameText = itemView.findViewById(R.id.audio_subtitle);
            iconView = itemView.findViewById(R.id.show_dot);

        }

    }
}
