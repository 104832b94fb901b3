/*
 * Carries out the action picked from a document row's popup menu: start selection, share, rename,
 * delete, or show details of the record's file. PopupClickListener builds it with the adapter, the
 * row holder, the record and a context. Every action except selection takes its file path from the
 * record's url. The method ends in a single return false.
 */
package app.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.listeners.ItemClickListener;
import app.browser.model.BaseRecord;
import app.browser.model.FileItem;
import app.browser.model.NoteRecord;
import app.fileexplorer.Utils;
import util.R;

public final class DocumentMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final DocumentAdapter owner;
    public final DocumentAdapter.DocumentHolder holder;
    public final NoteRecord item;
    public final Context context;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        DocumentAdapter owner = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        BaseRecord record = this.item;
        Context context = this.context;
        owner.getClass();
        // Selection reports the row as a long click through the adapter's listener, using the
        // entry at the holder's current position rather than the captured record; any exception is
        // printed and swallowed.
        if (item.getItemId() == R.id.popup_selection) {
            try {
                if (holder.getAdapterPosition() != -1) {
                    // Only the path and the title come from the entry; the other FileItem
                    // arguments are fixed values.
                    FileItem selected = new FileItem(owner.items.get(holder.getAdapterPosition()).url,
                            owner.items.get(holder.getAdapterPosition()).title, 0L, 0, false, "");
                    ItemClickListener clickListener = owner.listener;
                    holder.getAdapterPosition();
                    clickListener.onItemLongClick(holder, selected);
                }

                // Selection mode is turned on even when the holder was unbound and no callback
                // ran.
                owner.selectionMode = Boolean.TRUE;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.popup_share) {
            ArrayList<File> files = new ArrayList<>();
            files.add(new File(record.url));
            Utils.INSTANCE.shareFiles(files, context);
        } else if (item.getItemId() == R.id.popup_rename) {
            // The rename dialog receives the file, a label and a SelectionForwarder that wraps the
            // adapter.
            Utils.INSTANCE.showRenameDialog(context, new File(record.url), "Document file", new SelectionForwarder(owner));
        } else if (item.getItemId() != R.id.popup_buildings) {
            if (item.getItemId() == R.id.popup_storage) {
                ArrayList<File> files = new ArrayList<>();
                files.add(new File(record.url));
                // A nonzero result from deleteFileEntries counts as success. Zero shows the error toast.
                if (Utils.INSTANCE.deleteFileEntries(context, files) != 0) {
                    Toast.makeText(context, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                    owner.selectionHelper.onSelectionChanged(true);
                } else {
                    Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show();
                }
            } else if (item.getItemId() == R.id.popup_details) {
                Utils.INSTANCE.fileInfo(context, new File(record.url));
            }
        }

        // Returning false tells PopupMenu that the click was not consumed, even after an action
        // ran.
        return false;
    }

    public DocumentMenuListener(DocumentAdapter owner, DocumentAdapter.DocumentHolder holder, NoteRecord item, Context context) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
        this.context = context;
    }
}
