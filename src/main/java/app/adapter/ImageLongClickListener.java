/*
 * Handles a long press on an ImageListAdapter row. It builds a FileItem from the image at the
 * fixed position, reports it to itemClickListener.onItemLongClick outside selection mode, and
 * always turns on showCheckboxes.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.FileItem;
import app.listeners.ItemClickListener;
import util.Helpers;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final ImageListAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ImageLongClickListener(ImageListAdapter imageListAdapter, int position2, RecyclerView.ViewHolder viewHolder) {
        this.adapter = imageListAdapter;
        this.position = position2;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ImageListAdapter adapter2 = this.adapter;
        int position2 = this.position;
        RecyclerView.ViewHolder holder2 = this.holder;
        Helpers.checkParamNotNull(adapter2, "this$0");
        Helpers.checkParamNotNull(holder2, "$holder");
        // The url and title are read before the selectionMode check, so the position fixed at
        // construction must lie within images even when no callback will run.
        String str = adapter2.images.get(position2).url;
        Helpers.checkNotNullNamed(str, "images[position].url");
        String str2 = adapter2.images.get(position2).title;
        Helpers.checkNotNullNamed(str2, "images[position].title");
        // The FileItem carries only the url and title. Its other constructor arguments are the
        // same fixed values used by the other image listeners.
        FileItem fileItem = new FileItem(str, str2, 0L, 0, false, "");
        if (!adapter2.selectionMode) {
            ItemClickListener itemClickListener = adapter2.itemClickListener;
            ((ImageListAdapter.ImageViewHolder) holder2).getAdapterPosition();
            itemClickListener.onItemLongClick(holder2, fileItem);
        }
        // showCheckboxes is set in both modes, including when the callback was skipped.
        adapter2.showCheckboxes = true;
        // Returning true marks the long press as consumed, so Android delivers no ordinary click
        // after it.
        return true;
    }
}
