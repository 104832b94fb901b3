/*
 * Long-press handler for a MediaAdapter row. It turns the pressed row's record into a FileItem,
 * with the url as path, the title as name and the remaining fields zero, false or empty. It hands
 * that item, with the holder, to the adapter's ItemClickListener as a long click, then turns on
 * the adapter's selectionEnabled flag.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.browser.model.FileItem;

import app.listeners.ItemClickListener;

public final class AudioLongClickListener implements View.OnLongClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.MediaViewHolder holder;

    public AudioLongClickListener(MediaAdapter mediaAdapter, MediaAdapter.MediaViewHolder mediaViewHolder) {
        this.adapter = mediaAdapter;
        this.holder = mediaViewHolder;
    }

    public boolean onLongClick(View view) {
        MediaAdapter mediaAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Objects.requireNonNull(mediaAdapter);
        try {
            // -1 is RecyclerView.NO_POSITION, seen while the holder is not bound to a row; then no
            // item is reported, yet selectionEnabled is still set to true.
            if (!(viewHolder.getAdapterPosition() == -1)) {
                FileItem fileItem = new FileItem(mediaAdapter.items.get(viewHolder.getAdapterPosition()).url, mediaAdapter.items.get(viewHolder.getAdapterPosition()).title, 0L, 0, false, "");
                ItemClickListener itemClickListener = mediaAdapter.actions;
                viewHolder.getAdapterPosition();
                itemClickListener.onItemLongClick(viewHolder, fileItem);
            }
            mediaAdapter.selectionEnabled = Boolean.TRUE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
