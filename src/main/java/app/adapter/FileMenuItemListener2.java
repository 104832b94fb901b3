/*
 * Carries out the action picked from a FileListAdapter row's popup menu for one ItemGroup:
 * multi-select, share, rename, permanent delete or properties. The holder, adapter, item and
 * context are captured when the menu is built. The item's key serves as the file path, and its
 * count field is matched against the adapter's view-type getters to pick the rename label and the
 * delete route. A successful delete sends a refresh through the adapter's selectionListener.
 */
package app.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.browser.model.ItemGroup;
import callback.FileRefreshCallback;
import app.fileexplorer.Utils;
import app.listeners.FileActions;
import util.Helpers;

import java.io.File;
import java.util.ArrayList;

/**
 * Every branch returns false. The menu item id alone decides which branch runs, and an id matching
 * none of them falls through to the final return.
 */
public final class FileMenuItemListener2 implements PopupMenu.OnMenuItemClickListener {
    /**
     * Holder of the row whose menu was opened. Multi-select reads fileList at this holder's live
     * adapter position rather than at a fixed index.
     */
    public final RecyclerView.ViewHolder holder;
    public final FileListAdapter adapter;
    public final ItemGroup fileListItem;
    /**
     * Context of the row view, used for dialogs, toasts, sharing and the ContentResolver.
     */
    public final Context context;

    public FileMenuItemListener2(RecyclerView.ViewHolder viewHolder, FileListAdapter fileListAdapter, ItemGroup itemGroup, Context context2) {
        this.holder = viewHolder;
        this.adapter = fileListAdapter;
        this.fileListItem = itemGroup;
        this.context = context2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        RecyclerView.ViewHolder holder2 = this.holder;
        FileListAdapter adapter2 = this.adapter;
        ItemGroup fileItem = this.fileListItem;
        Context context2 = this.context;
        Helpers.checkParamNotNull(holder2, "$holder");
        Helpers.checkParamNotNull(adapter2, "this$0");
        Helpers.checkParamNotNull(fileItem, "$fileListItem");
        Helpers.checkParamNotNull(context2, "$context");
        Helpers.checkParamNotNull(menuItem, "item");
        if (menuItem.getItemId() == R.id.action_multi_select) {
            try {
                // Multi-select reports a long click only when the holder is still bound and the
                // adapter is not already in selection mode. In both cases selectionVisible is set
                // afterwards.
                if (holder2.getAdapterPosition() != -1 && !adapter2.selectionMode) {
                    FileActions onItemClick = adapter2.onItemClick;
                    Object obj = adapter2.fileList.get(holder2.getAdapterPosition());
                    Helpers.checkNotNullNamed(obj, "fileList[holder.adapterPosition]");
                    ItemGroup itemGroup = (ItemGroup) obj;
                    holder2.getAdapterPosition();
                    onItemClick.onItemLongClick(holder2, itemGroup);
                }
                adapter2.selectionVisible = true;
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (menuItem.getItemId() == R.id.actionShare) {
            // Sharing passes a one-element list of File to Utils.shareFiles.
            ArrayList<File> arrayList = new ArrayList<>();
            // Share, rename and delete all use the entry's path (key).
            arrayList.add(new File(fileItem.key));
            Utils.INSTANCE.shareFiles(arrayList, context2);
            return false;
        } else if (menuItem.getItemId() == R.id.actionRename) {
            // The label and the toggle listener handed to the rename dialog are chosen by matching
            // count against the four view types. A value that matches none of them shows no
            // dialog.
            int type = fileItem.count;
            if (type == adapter2.getViewTypeImage()) {
                Utils.INSTANCE.showRenameDialog(context2, new File(fileItem.key), "Image file", new FirstToggleListener(adapter2));
            } else if (type == adapter2.getViewTypeVideo()) {
                Utils.INSTANCE.showRenameDialog(context2, new File(fileItem.key), "Video file", new SecondToggleListener(adapter2));
            } else if (type == adapter2.getViewTypeMedia()) {
                // Audio items are renamed through their path like the others.
                Utils.INSTANCE.showRenameDialog(context2, new File(fileItem.key), "Audio file", new ThirdToggleListener(adapter2));
            } else if (type == adapter2.getViewTypeDocument()) {
                Utils.INSTANCE.showRenameDialog(context2, new File(fileItem.key), "Document file", new FourthToggleListener(adapter2));
            }
            return false;
        } else if (menuItem.getItemId() == R.id.deleteSelected) {
            return false;
        } else {
            if (menuItem.getItemId() == R.id.deleteSelectedPermanent) {
                // The four lists hold images, videos, audio and documents, in that order. Only the
                // list matching count receives the single file, so at most one of the four delete
                // blocks below runs.
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                // Sort the file into the list matching its media type
                int type = fileItem.count;
                if (type == adapter2.getViewTypeImage()) {
                    arrayList.add(new File(fileItem.key));
                } else if (type == adapter2.getViewTypeVideo()) {
                    arrayList2.add(new File(fileItem.key));
                } else if (type == adapter2.getViewTypeMedia()) {
                    arrayList3.add(new File(fileItem.key));
                } else if (type == adapter2.getViewTypeDocument()) {
                    arrayList4.add(new File(fileItem.key));
                }
                if (!arrayList.isEmpty()) {
                    // The paths become the selection arguments. With the one file added above,
                    // strArr has length 1 and fills the single placeholder in _data=?.
                    String[] strArr = new String[arrayList.size()];
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        Object obj = arrayList.get(i);
                        Helpers.throwIfNull(obj);
                        strArr[i] = ((File) obj).getPath();
                    }
                    ContentResolver contentResolver = context2.getContentResolver();
                    // From API level 29 the MediaStore image table is used, and older versions
                    // query the generic external files table. In both cases the row is matched on
                    // its _data column, which holds the stored file path.
                    Uri contentUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
                    // delete returns the number of rows removed. Any nonzero count is reported as
                    // success and triggers a refresh, while zero shows the error toast.
                    if (contentResolver.delete(contentUri, "_data=?", strArr) != 0) {
                        Toast.makeText(context2, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        // The adapter's selectionListener is checked before onRefresh(true) is
                        // sent to it.
                        FileRefreshCallback selectionListener = adapter2.selectionListener;
                        Helpers.throwIfNull(selectionListener);
                        selectionListener.onRefresh(true);
                    } else {
                        Toast.makeText(context2, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
                if (!arrayList2.isEmpty()) {
                    String[] strArr2 = new String[arrayList2.size()];
                    int size2 = arrayList2.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        Object obj2 = arrayList2.get(i2);
                        Helpers.throwIfNull(obj2);
                        strArr2[i2] = ((File) obj2).getPath();
                    }
                    ContentResolver contentResolver2 = context2.getContentResolver();
                    // Videos follow the same steps as images, using the MediaStore video table
                    // from API level 29.
                    Uri contentUri2 = Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
                    if (contentResolver2.delete(contentUri2, "_data=?", strArr2) != 0) {
                        Toast.makeText(context2, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        FileRefreshCallback selectionListener2 = adapter2.selectionListener;
                        Helpers.throwIfNull(selectionListener2);
                        selectionListener2.onRefresh(true);
                    } else {
                        Toast.makeText(context2, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
                if (!arrayList3.isEmpty()) {
                    // Audio and document deletes go through Utils helpers, and a nonzero result
                    // from them is treated as success in the same way.
                    if (Utils.INSTANCE.deleteMediaEntries(context2, arrayList3) != 0) {
                        Toast.makeText(context2, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        FileRefreshCallback selectionListener3 = adapter2.selectionListener;
                        Helpers.throwIfNull(selectionListener3);
                        selectionListener3.onRefresh(true);
                    } else {
                        Toast.makeText(context2, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
                if (!arrayList4.isEmpty()) {
                    if (Utils.INSTANCE.deleteFileEntries(context2, arrayList4) != 0) {
                        Toast.makeText(context2, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                        FileRefreshCallback selectionListener4 = adapter2.selectionListener;
                        Helpers.throwIfNull(selectionListener4);
                        selectionListener4.onRefresh(true);
                    } else {
                        Toast.makeText(context2, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            } else if (menuItem.getItemId() == R.id.properties) {
                // Details use the entry's path (key), like share, rename and delete.
                Utils.INSTANCE.fileInfo(context2, new File(fileItem.key));
            }
            return false;
        }
    }
}
