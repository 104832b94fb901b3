package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.ItemGroup;

/**
 * Row clicks of the storage listing (FileListAdapter), each with the row's holder and its entry:
 * a tap on the row or its check icon, and a long press.
 */
public interface FileActions {
    void onItemClick(RecyclerView.ViewHolder holder, ItemGroup<?> item);

    void onItemLongClick(RecyclerView.ViewHolder holder, ItemGroup<?> item);
}
