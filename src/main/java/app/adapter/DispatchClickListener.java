/*
 * One click listener serves two kinds of row, picked by the kind code given at construction; owner
 * and item hold different types for each kind and are cast in onClick. Kind 0 expects a
 * FileListAdapter2 in owner and a FileListItem in item. Any other kind expects a video view holder
 * in owner, a FileListAdapter in item, and the row position.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FileActions;
import app.browser.model.ItemGroup;
import app.model.FileListItem;
import util.Helpers;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final int position;

    @Override
    public final void onClick(View v) {
        // kind 0: click on a file list entry; otherwise: click on a video entry
        switch (this.kind) {
            case 0: {
                FileListAdapter2 adapter = (FileListAdapter2) this.owner;
                FileListItem fileListItem = (FileListItem) this.item;
                Helpers.checkParamNotNull(adapter, "this$0");
                Helpers.checkParamNotNull(fileListItem, "$fileListItem");
                // While the adapter is in selection mode a tap does nothing here, so the file is
                // not opened while entries are being marked.
                if (!adapter.selectionMode) {
                    FileListAdapter2.FileListListener listener = adapter.listener;
                    Helpers.throwIfNull(listener);
                    listener.onFileClicked(fileListItem);
                }

                return;
            }
            default: {
                RecyclerView.ViewHolder videoViewHolder = (FileListAdapter.VideoViewHolder) this.owner;
                FileListAdapter adapter = (FileListAdapter) this.item;
                int position = this.position;
                Helpers.checkParamNotNull(videoViewHolder, "$videoViewHolder");
                Helpers.checkParamNotNull(adapter, "this$0");
                // -1 means the holder is no longer bound to a row, and the tap is dropped.
                // Otherwise the entry is read from the captured position, not from the holder's
                // current position.
                if (videoViewHolder.getAdapterPosition() != -1) {
                    FileActions actions = adapter.onItemClick;
                    Object entry = adapter.fileList.get(position);
                    Helpers.checkNotNullNamed(entry, "fileList[position]");
                    actions.onItemClick(videoViewHolder, (ItemGroup) entry);
                }

                return;
            }
        }
    }

    public DispatchClickListener(Object owner, Object item, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }
}
