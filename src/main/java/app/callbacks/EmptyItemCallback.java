package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;

import app.browser.model.FileItem;

/**
 * Listener that ignores item clicks and long clicks, for places that must supply one.
 */
public final class EmptyItemCallback implements ItemClickListener {
    @Override
    public final void onItemClick(RecyclerView.ViewHolder holder, FileItem item) {
    }

    @Override
    public final void onItemLongClick(RecyclerView.ViewHolder holder, FileItem item) {
    }
}
