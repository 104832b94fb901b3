/*
 * Performs the action picked in a MediaAdapter2 row's popup menu, matched by menu item id: start
 * selection, share, rename, delete or show file details. Holder, adapter, item and context are
 * fixed when the menu is built. Share, rename, delete and details use that item's path, while
 * saveToGallery looks the row up again by the holder's current position. Deletion is done here
 * with File.delete, and full success asks the adapter's SelectionListener2 to refresh.
 */
package app.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.browser.model.FileItem;

import app.fileexplorer.Utils;

import app.listeners.ItemClickListener;

import util.Helpers;

import app.selection.SelectionListener2;

public final class FileMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaAdapter2 adapter;
    public final Context context;
    public final RecyclerView.ViewHolder holder;
    public final FileItem item;

    public FileMenuItemListener(RecyclerView.ViewHolder viewHolder, MediaAdapter2 mediaAdapter2, FileItem fileItem, Context context2) {
        this.holder = viewHolder;
        this.adapter = mediaAdapter2;
        this.item = fileItem;
        this.context = context2;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        MediaAdapter2 mediaAdapter2 = this.adapter;
        FileItem fileItem = this.item;
        Context context2 = this.context;
        Helpers.checkParamNotNull(viewHolder, "$holder");
        Helpers.checkParamNotNull(mediaAdapter2, "this$0");
        Helpers.checkParamNotNull(fileItem, "$fileListItem");
        Helpers.checkParamNotNull(context2, "$context");
        Helpers.checkParamNotNull(menuItem, "item");
        // saveToGallery mirrors the long press: unless the adapter already has a selection, the
        // current row goes to onItemLongClick; selectionMode becomes true in every case, including
        // at NO_POSITION (-1).
        if (menuItem.getItemId() == R.id.saveToGallery) {
            try {
                if (viewHolder.getAdapterPosition() != -1) {
                    FileItem fileItem2 = mediaAdapter2.mediaList.get(viewHolder.getAdapterPosition());
                    // A new item is built from the current row's path and name instead of passing
                    // the stored item on.
                    FileItem fileItem3 = new FileItem(fileItem2.path, fileItem2.name, 0L, 0, false, "");
                    // When hasSelection is true only selectionMode is set, and no long click is
                    // reported.
                    if (!mediaAdapter2.hasSelection) {
                        ItemClickListener itemClickListener = mediaAdapter2.onItemClick;
                        viewHolder.getAdapterPosition();
                        itemClickListener.onItemLongClick(viewHolder, fileItem3);
                    }
                }
                mediaAdapter2.selectionMode = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (menuItem.getItemId() == R.id.share_file_open) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new File(fileItem.path));
            Utils.INSTANCE.shareFiles(arrayList, context2);
        } else if (menuItem.getItemId() == R.id.rename) {
            // The rename dialog's result is forwarded through a FolderCheckForwarder built on the
            // adapter.
            Utils.INSTANCE.showRenameDialog(context2, new File(fileItem.path), "Internal storage", new FolderCheckForwarder(mediaAdapter2));
        } else if (!(menuItem.getItemId() == R.id.addFavorite)) {
            if (menuItem.getItemId() == R.id.ic_delete) {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(new File(fileItem.path));
                Iterator it = arrayList2.iterator();
                // z starts true and any delete that returns false clears it, so one failed file
                // turns the whole action into the error toast; with the single file listed here,
                // it is just that file's result.
                boolean z = true;
                while (it.hasNext()) {
                    File file = (File) it.next();
                    Helpers.throwIfNull(file);
                    if (!file.delete()) {
                        z = false;
                    }
                }
                if (z) {
                    Toast.makeText(context2, "File Deleted Successfully!", 0).show();
                    SelectionListener2 selectionListener2 = mediaAdapter2.selectionListener;
                    Helpers.throwIfNull(selectionListener2);
                    // Only a full success calls onRefresh(true); after a failure the list is not
                    // refreshed.
                    selectionListener2.onRefresh(true);
                } else {
                    Toast.makeText(context2, "Some error occurred", 0).show();
                }
            } else if (menuItem.getItemId() == R.id.file_details) {
                Utils.INSTANCE.fileInfo(context2, new File(fileItem.path));
            }
        }
        return false;
    }
}
