/*
 * Handles a long press on a FileListAdapter row. Outside selection mode, it reports the bound
 * ItemGroup to onItemClick.onItemLongClick. In both modes it then turns on selectionVisible,
 * unless the holder is unbound.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.ItemGroup;
import app.listeners.FileActions;
import util.Helpers;

public final class FileLongClickListener2 implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public FileLongClickListener2(FileListAdapter fileListAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = fileListAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileListAdapter adapter2 = this.adapter;
        RecyclerView.ViewHolder holder2 = this.holder;
        Helpers.checkParamNotNull(adapter2, "this$0");
        Helpers.checkParamNotNull(holder2, "$holder");
        // In selection mode the callback is skipped, and only selectionVisible is set.
        if (!adapter2.selectionMode) {
            FileActions onItemClick = adapter2.onItemClick;
            // The holder may no longer be bound, so a -1 adapter position is skipped before its
            // live adapter position indexes fileList.
            if (holder2.getAdapterPosition() == RecyclerView.NO_POSITION) {
                // Returning true here consumes the press without setting selectionVisible.
                return true;
            }
            Object obj = adapter2.fileList.get(holder2.getAdapterPosition());
            Helpers.checkNotNullNamed(obj, "fileList[holder.adapterPosition]");
            ItemGroup itemGroup = (ItemGroup) obj;
            holder2.getAdapterPosition();
            onItemClick.onItemLongClick(holder2, itemGroup);
        }
        adapter2.selectionVisible = true;
        // Returning true tells Android the long press was consumed, so no ordinary click is
        // delivered after it.
        return true;
    }
}
