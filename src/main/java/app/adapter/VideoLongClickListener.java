/*
 * Handles a long press on a video row. It builds a FileItem for the entry at the bound position,
 * reports a long click unless the adapter is already in multi-select, and then turns selection
 * mode on.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;
import app.browser.model.FileItem;
import util.Helpers;

public final class VideoLongClickListener implements View.OnLongClickListener {
    public final VideoFileAdapter owner;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final boolean onLongClick(View view) {
        VideoFileAdapter owner = this.owner;
        int position = this.position;
        RecyclerView.ViewHolder holder = this.holder;
        Helpers.checkParamNotNull(owner, "this$0");
        Helpers.checkParamNotNull(holder, "$holder");
        String path = owner.videoFiles.get(position).url;
        Helpers.checkNotNullNamed(path, "videoFiles[position].url");
        String name = owner.videoFiles.get(position).title;
        Helpers.checkNotNullNamed(name, "videoFiles[position].title");
        FileItem fileItem = new FileItem(path, name, 0L, 0, false, "");
        // When multiSelect is set, the listener is skipped, but selection mode is still switched
        // on below.
        if (!owner.multiSelect) {
            ItemClickListener clickListener = owner.onItemClick;
            ((VideoFileAdapter.VideoViewHolder) holder).getAdapterPosition();
            clickListener.onItemLongClick(holder, fileItem);
        }

        owner.selectionMode = true;
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }

    public VideoLongClickListener(VideoFileAdapter owner, int position, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}
