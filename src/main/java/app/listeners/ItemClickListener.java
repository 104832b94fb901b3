package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.FileItem;

/**
 * Row clicks of a file list: a tap and a long press, each with the row's holder and its file.
 */
public interface ItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, FileItem item);

    void onItemLongClick(RecyclerView.ViewHolder holder, FileItem item);
}
