/*
 * Handles a long press on a document row. It builds a FileItem from the row's current entry,
 * reports it as a long click to the adapter's listener, and turns the adapter's selection mode on.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;
import app.browser.model.FileItem;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final DocumentAdapter listener;
    public final DocumentAdapter.DocumentHolder holder;

    @Override
    public final boolean onLongClick(View v) {
        DocumentAdapter adapter = listener;
        RecyclerView.ViewHolder viewHolder = holder;
        // An unbound holder (-1) has no row; the press is consumed and ignored.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return true;
        }
        // The position is read when the press happens, not at bind time, so the entry matches the
        // row the holder shows now.
        FileItem fileItem = new FileItem(adapter.items.get(viewHolder.getAdapterPosition()).url,
                adapter.items.get(viewHolder.getAdapterPosition()).title, 0L, 0, false, "");
        ItemClickListener clickListener = adapter.listener;
        viewHolder.getAdapterPosition();
        clickListener.onItemLongClick(viewHolder, fileItem);
        adapter.selectionMode = Boolean.TRUE;
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }

    public ItemLongClickListener(DocumentAdapter listener, DocumentAdapter.DocumentHolder holder) {
        super();
        this.listener = listener;
        this.holder = holder;
    }
}
