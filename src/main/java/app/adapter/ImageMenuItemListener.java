/*
 * Carries out the action picked from an image row's popup menu in ImageListAdapter. The holder,
 * adapter, TabRecord and context come from ImageMenuClickListener. Share, rename, delete and
 * properties act on the TabRecord's url as a file path, and a successful delete calls the
 * adapter's listener to reload.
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
import app.browser.model.FileItem;
import app.browser.model.TabRecord;
import app.listener.ImageLoadListener;
import app.fileexplorer.Utils;
import app.listeners.ItemClickListener;
import util.Helpers;

import java.io.File;
import java.util.ArrayList;

public final class ImageMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ImageListAdapter.ImageViewHolder holder;
    public final ImageListAdapter adapter;
    public final TabRecord fileListItem;
    public final Context context;

    public ImageMenuItemListener(ImageListAdapter.ImageViewHolder holder2, ImageListAdapter imageListAdapter, TabRecord listItem, Context context2) {
        this.holder = holder2;
        this.adapter = imageListAdapter;
        this.fileListItem = listItem;
        this.context = context2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        RecyclerView.ViewHolder holder2 = this.holder;
        ImageListAdapter adapter2 = this.adapter;
        TabRecord listItem = this.fileListItem;
        Context context2 = this.context;
        Helpers.checkParamNotNull(holder2, "$holder");
        Helpers.checkParamNotNull(adapter2, "this$0");
        Helpers.checkParamNotNull(listItem, "$fileListItem");
        Helpers.checkParamNotNull(context2, "$context");
        Helpers.checkParamNotNull(menuItem, "item");
        // Every branch returns false, and an id matching none of the handled ones falls through to
        // the last return.
        if (menuItem.getItemId() == R.id.action_multi_select) {
            // Any exception here, such as an index that is no longer in images, is printed,
            // and the handler still returns false.
            try {
                // This block is skipped when the holder is unbound (position -1), but
                // showCheckboxes is still set in that case.
                if (holder2.getAdapterPosition() != -1) {
                    // The url and title are read from images at the holder's current adapter
                    // position and turned into a FileItem for the long-click callback.
                    String str = adapter2.images.get(holder2.getAdapterPosition()).url;
                    Helpers.checkNotNullNamed(str, "images[holder.adapterPosition].url");
                    String str2 = adapter2.images.get(holder2.getAdapterPosition()).title;
                    Helpers.checkNotNullNamed(str2, "images[holder.adapterPosition].title");
                    FileItem fileItem = new FileItem(str, str2, 0L, 0, false, "");
                    // In selection mode no callback runs, and only showCheckboxes is turned on.
                    if (!adapter2.selectionMode) {
                        ItemClickListener itemClickListener = adapter2.itemClickListener;
                        holder2.getAdapterPosition();
                        itemClickListener.onItemLongClick(holder2, fileItem);
                    }
                }
                adapter2.showCheckboxes = true;
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else if (menuItem.getItemId() == R.id.actionShare) {
            ArrayList arrayList = new ArrayList();
            // Share, rename, delete and properties use listItem.url. Only multi-select reads
            // images at the holder's position.
            arrayList.add(new File(listItem.url));
            Utils.INSTANCE.shareFiles(arrayList, context2);
            return false;
        } else if (menuItem.getItemId() == R.id.actionRename) {
            // Rename always uses the Image file label and ImageSelectionRelay, with no type
            // matching as in the file list menu.
            Utils.INSTANCE.showRenameDialog(context2, new File(listItem.url), "Image file", new ImageSelectionRelay(adapter2));
            return false;
        } else if (menuItem.getItemId() == R.id.deleteSelected) {
            return false;
        } else {
            if (menuItem.getItemId() == R.id.deleteSelectedPermanent) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(new File(listItem.url));
                // The list holds exactly the one url, so strArr has length 1 and matches the
                // single placeholder in _data=?.
                String[] strArr = new String[arrayList.size()];
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    Object obj = arrayList.get(i);
                    Helpers.throwIfNull(obj);
                    strArr[i] = ((File) obj).getPath();
                }
                ContentResolver contentResolver = context2.getContentResolver();
                // From API level 29 the row is looked up in the MediaStore image table, and on
                // older versions in the generic external files table, by its _data path.
                Uri contentUri = Build.VERSION.SDK_INT >= 29 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
                // A nonzero row count from delete counts as success and triggers onReload(true) on
                // the adapter's listener. Zero rows shows the error toast without a reload.
                if (contentResolver.delete(contentUri, "_data=?", strArr) != 0) {
                    Toast.makeText(context2, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                    ImageLoadListener imageLoadListener = adapter2.listener;
                    Helpers.throwIfNull(imageLoadListener);
                    imageLoadListener.onReload(true);
                } else {
                    Toast.makeText(context2, "Some error occurred", Toast.LENGTH_SHORT).show();
                }
                return false;
            } else if (menuItem.getItemId() == R.id.properties) {
                Utils.INSTANCE.fileInfo(context2, new File(listItem.url));
            }
            return false;
        }
    }
}
