/*
 * Forwards a tap on a FileListAdapter document row to the adapter's onItemClick callback. It
 * passes the holder and the ItemGroup stored at the position captured when the listener was built.
 * The holder's current position is checked only for -1, which means the holder is no longer bound,
 * and such taps are dropped.
 */
package app.adapter;

import android.view.View;

import app.listeners.FileActions;
import app.browser.model.ItemGroup;
import util.Helpers;

public final class FileClickListener implements View.OnClickListener {
    public final FileListAdapter.DocumentViewHolder holder;
    public final FileListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FileListAdapter.DocumentViewHolder fileViewHolder = this.holder;
        FileListAdapter fileListAdapter = this.adapter;
        int itemPosition = this.position;
        Helpers.checkParamNotNull(fileViewHolder, "$fileViewHolder");
        Helpers.checkParamNotNull(fileListAdapter, "this$0");
        if (fileViewHolder.getAdapterPosition() != -1) {
            FileActions fileActions = fileListAdapter.onItemClick;
            // The lookup uses the stored position, so it reports the item the row was bound to
            // even if the list has shifted since.
            Object obj = fileListAdapter.fileList.get(itemPosition);
            Helpers.checkNotNullNamed(obj, "fileList[position]");
            fileActions.onItemClick(fileViewHolder, (ItemGroup) obj);
        }
    }

    public FileClickListener(FileListAdapter.DocumentViewHolder fileViewHolder, FileListAdapter fileListAdapter, int position) {
        this.holder = fileViewHolder;
        this.adapter = fileListAdapter;
        this.position = position;
    }
}
