/*
 * Forwards a tap on a FileListAdapter media row to the adapter's onItemClick callback, with the
 * holder and its ItemGroup. The item is chosen by the position passed in at bind time. The
 * holder's current position is checked only to drop taps on a holder that is no longer bound (-1).
 */
package app.adapter;

import android.view.View;

import app.listeners.FileActions;
import app.browser.model.ItemGroup;
import util.Helpers;

public final class AudioClickListener implements View.OnClickListener {
    public final FileListAdapter.MediaViewHolder holder;
    public final FileListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        FileListAdapter.MediaViewHolder audioViewHolder = this.holder;
        FileListAdapter fileListAdapter = this.adapter;
        int itemPosition = this.position;
        Helpers.checkParamNotNull(audioViewHolder, "$audioViewHolder");
        Helpers.checkParamNotNull(fileListAdapter, "this$0");
        if (audioViewHolder.getAdapterPosition() != -1) {
            FileActions fileActions = fileListAdapter.onItemClick;
            // fileList is indexed with the stored position, not getAdapterPosition, so the
            // reported item is the one the row was bound to.
            Object obj = fileListAdapter.fileList.get(itemPosition);
            Helpers.checkNotNullNamed(obj, "fileList[position]");
            fileActions.onItemClick(audioViewHolder, (ItemGroup) obj);
        }
    }

    public AudioClickListener(FileListAdapter.MediaViewHolder audioViewHolder, FileListAdapter fileListAdapter, int position) {
        this.holder = audioViewHolder;
        this.adapter = fileListAdapter;
        this.position = position;
    }
}
