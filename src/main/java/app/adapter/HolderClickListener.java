/*
 * Plain-click handler for MediaAdapter2 rows: it reads the FileItem at the position captured when
 * the listener was made and passes it, with the holder, to the adapter's onItemClick listener as
 * an item click.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.FileItem;

import app.listeners.ItemClickListener;

import util.Helpers;

public final class HolderClickListener implements View.OnClickListener {
    public final MediaAdapter2 adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public HolderClickListener(MediaAdapter2 mediaAdapter2, RecyclerView.ViewHolder viewHolder, int i) {
        this.adapter = mediaAdapter2;
        this.holder = viewHolder;
        this.position = i;
    }

    public void onClick(View view) {
        MediaAdapter2 mediaAdapter2 = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        int i = this.position;
        Helpers.checkParamNotNull(mediaAdapter2, "this$0");
        Helpers.checkParamNotNull(viewHolder, "$holder");
        ItemClickListener itemClickListener = mediaAdapter2.onItemClick;
        // The stored position is used, not the holder's current adapter position, so the item is
        // whatever mediaList holds at that index now.
        FileItem fileItem = mediaAdapter2.mediaList.get(i);
        Helpers.checkNotNullNamed(fileItem, "mediaList[position]");
        itemClickListener.onItemClick(viewHolder, fileItem);
    }
}
