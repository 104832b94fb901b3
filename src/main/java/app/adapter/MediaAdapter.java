/*
 * RecyclerView adapter listing audio BookmarkRecords with a thumbnail, title and formatted
 * duration, plus search filtering and multi-select. A row counts as selected when its record's
 * archived flag is set, and the adapter-wide selectionEnabled flag decides whether check icons or
 * menu buttons show. Each bind recounts the archived records and pushes them to the
 * SelectionSummary. The filter searches filteredItems and writes its matches into items, the list
 * that is shown and counted.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.browser.listeners.MultiActionClickListener2;

import app.browser.model.BookmarkRecord;

import app.download2.AdapterClickListener;

import app.fileexplorer.FileUtils;
import app.fileexplorer.Utils;

import app.history.DownloadItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.listeners.ItemClickListener;

import app.selection.SelectionSummary;

public final class MediaAdapter extends BaseListAdapter<BookmarkRecord, RecyclerView.ViewHolder> implements ItemStateHolder, Filterable {
    /**
     * Receives onItemLongClick from the row's long-press handler and from the menu's saveToGallery
     * action.
     */
    public final ItemClickListener actions;
    /**
     * Matching is a case-insensitive substring test on title against the query lowercased and
     * trimmed; a null or empty query returns all of filteredItems. Example: the query " Song "
     * becomes "song" and keeps a record titled "My SONG.mp3".
     */
    public final Filter filter = new Filter() {
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<BookmarkRecord> arrayList = new ArrayList<>();
            if (charSequence == null || charSequence.length() == 0) {
                arrayList.addAll(MediaAdapter.this.filteredItems);
            } else {
                String obj = charSequence.toString();
                String lowerCase = obj.toLowerCase();
                String obj2 = lowerCase.trim();
                Iterator<BookmarkRecord> it = MediaAdapter.this.filteredItems.iterator();
                while (it.hasNext()) {
                    BookmarkRecord next = it.next();
                    if (next.title.toLowerCase().contains(obj2)) {
                        arrayList.add(next);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = arrayList;
            return filterResults;
        }

        public void publishResults(CharSequence charSequence, Filter.FilterResults results) {
            // items is cleared and refilled in place, so after setItems the caller's own list is
            // rewritten, while filteredItems keeps the full set for the next query.
            MediaAdapter.this.items.clear();
            ArrayList<BookmarkRecord> arrayList = MediaAdapter.this.items;
            Object obj = results.values;
            arrayList.addAll((List) obj);
            MediaAdapter.this.notifyDataSetChanged();
        }
    };
    public final RecyclerView recyclerView;
    public SelectionSummary selectionListener;
    /**
     * Unboxed with booleanValue() on every bind, so it, and the constructor's bool, must not be
     * null.
     */
    public Boolean selectionEnabled = Boolean.FALSE;

    /**
     * Finds the row's views by id once; clicks on media_root go to an AdapterClickListener given
     * this holder, the adapter as ItemStateHolder, the row view and 2.
     */
    public static final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView checkIcon;
        public final AppCompatImageView menuButton;
        public final ConstraintLayout root;
        public final TextView sizeLabel;
        public final AppCompatImageView thumbnail;
        public final TextView title;

        public MediaViewHolder(View view, ItemStateHolder itemStateHolder) {
            super(view);
            View findViewById = view.findViewById(R.id.media_root);
            this.root = (ConstraintLayout) findViewById;
            View findViewById2 = view.findViewById(R.id.media_title);
            this.title = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.media_size_label);
            this.sizeLabel = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.checkbox);
            this.checkIcon = (AppCompatImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.menu_button);
            this.menuButton = (AppCompatImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.media_thumbnail);
            this.thumbnail = (AppCompatImageView) findViewById6;
            this.root.setOnClickListener(new AdapterClickListener(this, itemStateHolder, view, 2));
        }
    }

    /**
     * Starts with an empty list; rows arrive through setItems or addItems. selectionSummary must
     * be non-null, since every bind calls it.
     */
    public MediaAdapter(Context context, RecyclerView recyclerView2, Boolean bool, ItemClickListener itemClickListener, SelectionSummary selectionSummary) {
        super(context, new ArrayList());
        this.recyclerView = recyclerView2;
        this.actions = itemClickListener;
        this.selectionListener = selectionSummary;
        this.selectionEnabled = bool;
    }

    public void setItems(ArrayList<BookmarkRecord> arrayList) {
        this.items = arrayList;
        this.filteredItems = new ArrayList<>(arrayList);
        notifyDataSetChanged();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        BookmarkRecord bookmarkRecord = this.items.get(i);
        mediaViewHolder.title.setText(bookmarkRecord.title);
        mediaViewHolder.sizeLabel.setText(FileUtils.formatDuration(bookmarkRecord.timeMillis));
        // Album art is requested only for urls ending in "mp3". Other rows have any earlier load
        // cleared and show the default icon.
        if (this.items.get(i).url.endsWith("mp3")) {
            // The suffix test is case-sensitive, so a url ending in "MP3" gets the default icon;
            // here synicon also shows while the art loads and if the load fails.
            Uri albumArtUri = Utils.INSTANCE.getAlbumArtUri(this.context, new File(this.items.get(i).url));
            Glide.with(this.context).load(albumArtUri).placeholder(R.drawable.synicon)
                    .error(R.drawable.synicon).into(mediaViewHolder.thumbnail);
        } else {
            // Holders are recycled, so clearing stops an art load started for an earlier mp3 row
            // from landing on this one.
            Glide.with(this.context).clear(mediaViewHolder.thumbnail);
            mediaViewHolder.thumbnail.setImageResource(R.drawable.synicon);
        }
        // Only the drawable chosen here lasts: both visibilities are overwritten just below by
        // selectionEnabled, so in selection mode every row shows its check icon and otherwise none
        // does.
        if (this.items.get(i).archived) {
            mediaViewHolder.checkIcon.setVisibility(View.VISIBLE);
            mediaViewHolder.checkIcon.setImageDrawable(ContextCompat.getDrawable(mediaViewHolder.itemView.getContext(), R.drawable.ic_checkbox));
            mediaViewHolder.menuButton.setVisibility(View.GONE);
        } else {
            mediaViewHolder.checkIcon.setVisibility(View.GONE);
            mediaViewHolder.checkIcon.setImageDrawable(ContextCompat.getDrawable(mediaViewHolder.itemView.getContext(), R.drawable.ic_uncheckbox));
            mediaViewHolder.menuButton.setVisibility(View.VISIBLE);
        }
        if (this.selectionEnabled.booleanValue()) {
            mediaViewHolder.checkIcon.setVisibility(View.VISIBLE);
            mediaViewHolder.menuButton.setVisibility(View.GONE);
        } else {
            mediaViewHolder.checkIcon.setVisibility(View.GONE);
            mediaViewHolder.menuButton.setVisibility(View.VISIBLE);
        }
        // Every bind rescans the whole list, so binding 10 rows of a 200-item list makes 2,000
        // checks; with nothing archived the summary gets hasSelection false and an empty list.
        ArrayList<BookmarkRecord> arrayList = new ArrayList<>();
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            if (this.items.get(i2).archived) {
                arrayList.add(this.items.get(i2));
            }
        }
        if (arrayList.isEmpty()) {
            this.selectionListener.setHasSelection(false);
            this.selectionListener.setSelectedItems(arrayList);
        } else {
            this.selectionListener.setHasSelection(true);
            this.selectionListener.setSelectedItems(arrayList);
        }
        // New listeners are made on each bind; the menu listener keeps the bind-time position i,
        // while the long-press handler reads the holder's live position.
        mediaViewHolder.menuButton.setOnClickListener(new AudioMenuClickListener(this, i, mediaViewHolder));
        mediaViewHolder.checkIcon.setOnClickListener(new MultiActionClickListener2(this, mediaViewHolder, 3));
        mediaViewHolder.itemView.setOnClickListener(new DownloadItemClickListener(this, mediaViewHolder, 1));
        mediaViewHolder.itemView.setOnLongClickListener(new AudioLongClickListener(this, mediaViewHolder));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every view type gets item_media_layout, since i is not used.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_media_layout, viewGroup, false);
        return new MediaViewHolder(inflate, this);
    }

    public Filter getFilter() {
        return this.filter;
    }

    /**
     * Counts items, the filtered list, so a query that matches nothing shows no rows while
     * filteredItems still holds everything.
     */
    public int getItemCount() {
        return this.items.size();
    }
}
