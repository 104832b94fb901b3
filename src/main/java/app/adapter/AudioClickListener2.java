/*
 * Opens the per-row popup menu for an audio row in FileListAdapter. The adapter, the
 * MediaViewHolder and the row's ItemGroup are captured when the listener is built and reused on
 * every tap.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.ItemGroup;
import util.Helpers;

/**
 * Click handler for audio rows. It passes the tapped view, the item and the holder to showPopupMenu,
 * which the video and document listeners also call.
 */
public final class AudioClickListener2 implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final FileListAdapter.MediaViewHolder audioViewHolder;
    public final ItemGroup item;

    public AudioClickListener2(FileListAdapter fileListAdapter, FileListAdapter.MediaViewHolder mediaViewHolder, ItemGroup itemGroup) {
        this.adapter = fileListAdapter;
        this.audioViewHolder = mediaViewHolder;
        this.item = itemGroup;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter adapter2 = this.adapter;
        RecyclerView.ViewHolder audioViewHolder2 = this.audioViewHolder;
        ItemGroup itemGroup = this.item;
        // The captured fields are final, so each tap checks and uses the same adapter, holder and
        // item that were given to the constructor.
        Helpers.checkParamNotNull(adapter2, "this$0");
        Helpers.checkParamNotNull(audioViewHolder2, "$audioViewHolder");
        Helpers.checkParamNotNull(itemGroup, "$item");
        // The menu's context comes from the holder's row view, while the tapped view is used only
        // as the anchor the menu opens from.
        Context context = audioViewHolder2.itemView.getContext();
        Helpers.checkNotNullNamed(context, "audioViewHolder.itemView.context");
        Helpers.throwIfNull(view);
        adapter2.showPopupMenu(context, view, itemGroup, audioViewHolder2);
    }
}
