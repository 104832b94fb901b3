/*
 * Opens FileListAdapter's popup menu for a document row. The captured adapter, DocumentViewHolder
 * and ItemGroup are checked on each click before showPopupMenu runs.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.ItemGroup;
import util.Helpers;

/**
 * Click handler for document rows. It hands showPopupMenu the clicked view as the anchor, together
 * with the holder and the ItemGroup captured at bind time.
 */
public final class FileItemClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final FileListAdapter.DocumentViewHolder fileViewHolder;
    public final ItemGroup file;

    public FileItemClickListener(FileListAdapter fileListAdapter, FileListAdapter.DocumentViewHolder documentViewHolder, ItemGroup itemGroup) {
        this.adapter = fileListAdapter;
        this.fileViewHolder = documentViewHolder;
        this.file = itemGroup;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter adapter2 = this.adapter;
        RecyclerView.ViewHolder fileViewHolder2 = this.fileViewHolder;
        ItemGroup itemGroup = this.file;
        Helpers.checkParamNotNull(adapter2, "this$0");
        Helpers.checkParamNotNull(fileViewHolder2, "$fileViewHolder");
        Helpers.checkParamNotNull(itemGroup, "$file");
        // The context is taken from the holder's row view rather than from the clicked view, which
        // serves only as the anchor for the menu.
        Context context = fileViewHolder2.itemView.getContext();
        Helpers.checkNotNullNamed(context, "fileViewHolder.itemView.context");
        // The clicked view is checked in the same way as the captured fields before it becomes the
        // anchor passed to showPopupMenu.
        Helpers.checkNotNullNamed(view, "it");
        adapter2.showPopupMenu(context, view, itemGroup, fileViewHolder2);
    }
}
