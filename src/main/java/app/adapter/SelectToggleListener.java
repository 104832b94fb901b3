/*
 * Flips the marked flag of one file-list row and redraws the whole list.
 */
package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.model.FileListItem;
import util.Helpers;

public final class SelectToggleListener implements View.OnClickListener {
    public final FileListAdapter2 owner;
    public final int position;
    public final FileListItem item;

    @Override
    public final void onClick(View view) {
        FileListAdapter2 owner = this.owner;
        int position = this.position;
        FileListItem item = this.item;
        Helpers.checkParamNotNull(owner, "this$0");
        Helpers.checkParamNotNull(item, "$fileListItem");
        ArrayList<FileListItem> files = owner.files;
        Helpers.throwIfNull(files);
        // The flag read is the captured item's, while the flag written belongs to the list entry
        // at the captured position; repeat taps switch it back and forth.
        files.get(position).isMarked = !item.isMarked;
        // notifyDataSetChanged rebinds every row, not only this one.
        owner.notifyDataSetChanged();
    }

    public SelectToggleListener(FileListAdapter2 owner, int position, FileListItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }
}
