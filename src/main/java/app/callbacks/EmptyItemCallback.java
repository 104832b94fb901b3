package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickListener;

import app.browser.model.FileItem;

/**
 * Listener that ignores attach and detach events, for places that must supply one.
 */
public final class EmptyItemCallback implements ItemClickListener {
    @Override
    public final void onItemAttached(RecyclerView.ViewHolder holder, FileItem item) {
    }

    @Override
    public final void onItemDetached(RecyclerView.ViewHolder holder, FileItem item) {
    }
}
