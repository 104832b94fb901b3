/*
 * Long-press handler for MediaAdapter2 rows. Outside an existing selection it reports the pressed
 * row's FileItem to onItemLongClick, and it turns selectionMode on unless it returns early. It
 * returns true on every path, so the press is consumed and no plain click follows it.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.FileItem;

import app.listeners.ItemClickListener;

import util.Helpers;

public final class HolderLongClickListener implements View.OnLongClickListener {
    public final MediaAdapter2 adapter;
    public final RecyclerView.ViewHolder holder;

    public HolderLongClickListener(MediaAdapter2 mediaAdapter2, RecyclerView.ViewHolder viewHolder) {
        this.adapter = mediaAdapter2;
        this.holder = viewHolder;
    }

    public boolean onLongClick(View view) {
        MediaAdapter2 mediaAdapter2 = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Helpers.checkParamNotNull(mediaAdapter2, "this$0");
        Helpers.checkParamNotNull(viewHolder, "$holder");
        if (!mediaAdapter2.hasSelection) {
            // At NO_POSITION with no selection active it returns before selectionMode is set; when
            // hasSelection is true the position is not checked at all.
            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            ItemClickListener itemClickListener = mediaAdapter2.onItemClick;
            FileItem fileItem = mediaAdapter2.mediaList.get(viewHolder.getAdapterPosition());
            Helpers.checkNotNullNamed(fileItem, "mediaList[holder.adapterPosition]");
            viewHolder.getAdapterPosition();
            itemClickListener.onItemLongClick(viewHolder, fileItem);
        }
        mediaAdapter2.selectionMode = true;
        return true;
    }
}
