/*
 * Opens FileListAdapter's popup menu for a video row. The adapter, the VideoViewHolder and the
 * row's ItemGroup are captured when the listener is built and checked again on every tap.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.ItemGroup;
import util.Helpers;

/**
 * Click handler for video rows. It hands showPopupMenu the clicked view, the holder and the
 * ItemGroup captured at bind time.
 */
public final class VideoClickListener2 implements View.OnClickListener {


    public final FileListAdapter adapter;
    public final FileListAdapter.VideoViewHolder videoViewHolder;
    public final ItemGroup item;

    public VideoClickListener2(FileListAdapter fileListAdapter, FileListAdapter.VideoViewHolder videoViewHolder2, ItemGroup itemGroup) {
        this.adapter = fileListAdapter;
        this.videoViewHolder = videoViewHolder2;
        this.item = itemGroup;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter adapter2 = this.adapter;
        RecyclerView.ViewHolder videoViewHolder2 = this.videoViewHolder;
        ItemGroup itemGroup = this.item;
        Helpers.checkParamNotNull(adapter2, "this$0");
        Helpers.checkParamNotNull(videoViewHolder2, "$videoViewHolder");
        Helpers.checkParamNotNull(itemGroup, "$item");
        // The menu's context is taken from the holder's row view, while the clicked view serves
        // only as the menu's anchor.
        Context context = videoViewHolder2.itemView.getContext();
        Helpers.checkNotNullNamed(context, "videoViewHolder.itemView.context");
        // The clicked view is checked like the captured fields before it is passed on as the
        // anchor for showPopupMenu.
        Helpers.checkNotNullNamed(view, "it");
        adapter2.showPopupMenu(context, view, itemGroup, videoViewHolder2);
    }
}
