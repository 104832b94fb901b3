/*
 * Performs the action picked in a MediaAdapter row's popup menu, matched by menu item id: start
 * selection, share, rename, delete or show file details. The last four act on the record's url
 * through Utils.INSTANCE. Adapter, holder, record and context are fixed when the menu is built, so
 * those four act on the record bound at that moment, while saveToGallery looks the row up again.
 */
package app.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.browser.model.BaseRecord;
import app.browser.model.BookmarkRecord;
import app.browser.model.FileItem;

import app.fileexplorer.Utils;

import app.listeners.ItemClickListener;

public final class AudioMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaAdapter adapter;
    public final Context context;
    public final BookmarkRecord item;
    public final MediaAdapter.MediaViewHolder holder;

    public AudioMenuItemListener(MediaAdapter mediaAdapter, MediaAdapter.MediaViewHolder mediaViewHolder, BookmarkRecord bookmarkRecord, Context context2) {
        this.adapter = mediaAdapter;
        this.holder = mediaViewHolder;
        this.item = bookmarkRecord;
        this.context = context2;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        MediaAdapter mediaAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder2 = this.holder;
        BaseRecord baseRecord = this.item;
        Context context2 = this.context;
        Objects.requireNonNull(mediaAdapter);
        // saveToGallery repeats the long-press steps: the current row goes to the adapter's
        // ItemClickListener as a FileItem and selectionEnabled becomes true.
        if (menuItem.getItemId() == R.id.saveToGallery) {
            try {
                // The row is found by the holder's current adapter position rather than from the
                // stored record; at -1 (NO_POSITION) the callback is skipped but selection is
                // still switched on.
                if (!(viewHolder2.getAdapterPosition() == -1)) {
                    FileItem fileItem = new FileItem(mediaAdapter.items.get(viewHolder2.getAdapterPosition()).url, mediaAdapter.items.get(viewHolder2.getAdapterPosition()).title, 0L, 0, false, "");
                    ItemClickListener itemClickListener = mediaAdapter.actions;
                    viewHolder2.getAdapterPosition();
                    itemClickListener.onItemLongClick(viewHolder2, fileItem);
                }
                mediaAdapter.selectionEnabled = Boolean.TRUE;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (menuItem.getItemId() == R.id.share_file_open) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new File(baseRecord.url));
            Utils.INSTANCE.shareFiles(arrayList, context2);
        } else if (menuItem.getItemId() == R.id.rename) {
            // The rename dialog gets a SelectionCallback, which passes its result on to the
            // adapter's selectionListener.
            Utils.INSTANCE.showRenameDialog(context2, new File(baseRecord.url), "Audio file", new SelectionCallback(mediaAdapter));
        } else if (!(menuItem.getItemId() == R.id.addFavorite)) {
            if (menuItem.getItemId() == R.id.ic_delete) {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(new File(baseRecord.url));
                // Any nonzero result from deleteMediaEntries counts as success and leads to
                // onSelectionChanged(true) on the adapter's selectionListener; zero only shows the
                // error toast.
                if (Utils.INSTANCE.deleteMediaEntries(context2, arrayList2) != 0) {
                    Toast.makeText(context2, "File Deleted Successfully!", 0).show();
                    mediaAdapter.selectionListener.onSelectionChanged(true);
                } else {
                    Toast.makeText(context2, "Some error occurred", 0).show();
                }
            } else if (menuItem.getItemId() == R.id.file_details) {
                Utils.INSTANCE.fileInfo(context2, new File(baseRecord.url));
            }
        }
        return false;
    }
}
