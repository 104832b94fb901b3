/*
 * Carries out a folder-row popup choice against FileListAdapter2: mark the entry for selection,
 * show details, share, rename, or delete the file recursively. Every path returns true, so each
 * click counts as handled, including unknown ids. Selection and delete report back through the
 * adapter's FileListListener; rename hands a FileSelectionRelay to the dialog instead.
 */
package app.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.fileexplorer.Utils;
import java.util.Collections;
import app.model.FileListItem;
import util.Helpers;
import util.R;

public final class FolderMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FileListAdapter2 owner;
    public final FileListItem fileItem;
    public final Context context;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        FileListAdapter2 owner = this.owner;
        FileListItem fileListItem = this.fileItem;
        Helpers.checkParamNotNull(owner, "this$0");
        Helpers.checkParamNotNull(fileListItem, "$fileListItem");
        Helpers.checkParamNotNull(this.context, "$context");
        switch (item.getItemId()) {
            // Every entry whose filename equals the chosen one is marked, so entries with the same
            // name are marked together. Selection mode then starts, the listener is told, and the
            // whole list is redrawn.
            case R.id.popup_selection: {
                Iterable<FileListItem> files = owner.files;
                Helpers.throwIfNull(files);
                Iterator<FileListItem> iterator = files.iterator();

                while (iterator.hasNext()) {
                    FileListItem entry = iterator.next();
                    if (Helpers.objectEquals(entry.filename, fileListItem.filename)) {
                        entry.isMarked = true;
                    }
                }

                owner.selectionMode = true;
                FileListAdapter2.FileListListener listener = owner.listener;
                Helpers.throwIfNull(listener);
                listener.onMenuRequested();
                owner.notifyDataSetChanged();
                return true;
            }
            case R.id.popup_buildings:
            default:
                return true;
            case R.id.popup_details: {
                Utils utils = Utils.INSTANCE;
                Context context = this.context;
                File file = fileListItem.file;
                Helpers.throwIfNull(file);
                utils.fileInfo(context, file);
                return true;
            }
            case R.id.popup_share:
                // The row's single file is wrapped in a new one-element ArrayList to match the
                // list parameter of shareFiles.
                Utils.INSTANCE.shareFiles(new ArrayList<>(Collections.singletonList(fileListItem.file)), this.context);
                return true;
            case R.id.popup_rename: {
                Utils utils = Utils.INSTANCE;
                File file = fileListItem.file;
                Helpers.throwIfNull(file);
                utils.showRenameDialog(this.context, file, "Internal storage", new FileSelectionRelay(owner));
                return true;
            }
            case R.id.popup_storage: {
                // The list holds exactly one file, so the loop below runs once.
                Iterator iterator = new ArrayList<>(Collections.singletonList(fileListItem.file)).iterator();
                // allDeleted starts true and uses non-short-circuit &, so deletion runs for every
                // file even after one fails.
                boolean allDeleted = true;

                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    Helpers.throwIfNull(file);
                    // A folder goes with everything in it.
                    allDeleted = allDeleted & kotlin.io.FilesKt.deleteRecursively(file);
                }

                // On failure only a toast is shown.
                if (allDeleted) {
                    Toast.makeText(this.context, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                    FileListAdapter2.FileListListener listener = owner.listener;
                    Helpers.throwIfNull(listener);
                    // The listener is called only after a fully successful delete, with true.
                    listener.onSelectionModeChanged(true);
                } else {
                    Toast.makeText(this.context, "Some error occurred", Toast.LENGTH_SHORT).show();
                }

                return true;
            }
        }
    }

    public FolderMenuListener(FileListAdapter2 owner, FileListItem fileItem, Context context) {
        this.owner = owner;
        this.fileItem = fileItem;
        this.context = context;
    }
}
