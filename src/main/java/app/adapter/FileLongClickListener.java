/*
 * Starts multi-select on a FileListAdapter2 list from a long press. The pressed item becomes the
 * only marked one, check boxes are turned on, the adapter's listener is asked for its menu, and
 * every row is redrawn.
 */
package app.adapter;

import android.view.View;

import java.util.ArrayList;

import app.model.FileListItem;
import util.Helpers;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter2 owner;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        FileListAdapter2 fileListAdapter2 = this.owner;
        int selectedPosition = position;
        Helpers.checkParamNotNull(fileListAdapter2, "this$0");
        ArrayList<FileListItem> files = fileListAdapter2.files;
        Helpers.throwIfNull(files);
        int index = 0;
        // index counts from 0 alongside the loop. With position 2 in four files, the marks become
        // false, false, true, false, so any earlier marks are cleared.
        for (Object obj : files) {
            int next = index + 1;
            ((FileListItem) obj).isMarked = index == selectedPosition;
            index = next;
        }
        fileListAdapter2.showCheckBox = true;
        fileListAdapter2.listener.onMenuRequested();
        fileListAdapter2.notifyDataSetChanged();
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }

    public FileLongClickListener(FileListAdapter2 fileListAdapter2, int position) {
        this.owner = fileListAdapter2;
        this.position = position;
    }
}
