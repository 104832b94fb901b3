/*
 * Carries out a video row's popup choice against VideoFileAdapter: start selection, share, rename,
 * delete through the media store, or show details. Paths come from the record's url, except for
 * selection, which reads the entry at the holder's current position. The method ends in a single
 * return false.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.listeners.ItemClickListener;
import app.browser.model.BaseRecord;
import app.browser.model.FileItem;
import app.browser.model.HistoryRecord;
import app.fileexplorer.Utils;
import app.listener.VideoFileManagerListener;
import util.Helpers;
import util.R;

public final class VideoMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoFileAdapter.VideoViewHolder holder;
    public final VideoFileAdapter owner;
    public final HistoryRecord fileItem;
    public final Context context;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        RecyclerView.ViewHolder holder = this.holder;
        VideoFileAdapter owner = this.owner;
        BaseRecord fileItem = this.fileItem;
        Context context = this.context;
        Helpers.checkParamNotNull(holder, "$holder");
        Helpers.checkParamNotNull(owner, "this$0");
        Helpers.checkParamNotNull(fileItem, "$fileListItem");
        Helpers.checkParamNotNull(context, "$context");
        Helpers.checkParamNotNull(item, "item");
        if (item.getItemId() == R.id.popup_selection) {
            try {
                // -1 means the holder is unbound; then no item is reported, yet selection mode is
                // still turned on below.
                if (holder.getAdapterPosition() != -1) {
                    String path = owner.videoFiles.get(holder.getAdapterPosition()).url;
                    Helpers.checkNotNullNamed(path, "videoFiles[holder.adapterPosition].url");
                    String name = owner.videoFiles.get(holder.getAdapterPosition()).title;
                    Helpers.checkNotNullNamed(name, "videoFiles[holder.adapterPosition].title");
                    FileItem selected = new FileItem(path, name, 0L, 0, false, "");
                    if (!owner.multiSelect) {
                        ItemClickListener clickListener = owner.onItemClick;
                        holder.getAdapterPosition();
                        clickListener.onItemLongClick(holder, selected);
                    }
                }

                owner.selectionMode = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (item.getItemId() == R.id.popup_share) {
            ArrayList<File> files = new ArrayList<>();
            String path = fileItem.url;
            files.add(new File(path));
            Utils.INSTANCE.shareFiles(files, context);
        } else if (item.getItemId() == R.id.popup_rename) {
            Utils utils = Utils.INSTANCE;
            String path = fileItem.url;
            // The rename dialog receives the file, a label and a VideoFileCheckForwarder that
            // wraps the adapter.
            utils.showRenameDialog(context, new File(path), "Video file", new VideoFileCheckForwarder(owner));
        } else if (item.getItemId() != R.id.popup_buildings) {
            if (item.getItemId() == R.id.popup_storage) {
                ArrayList<File> files = new ArrayList<>();
                String path = fileItem.url;
                files.add(new File(path));
                // The list holds one file, so paths has one entry, matching the single ?
                // placeholder in the selection.
                String[] paths = new String[files.size()];
                int size = files.size();
                for (int i = 0; i < size; i++) {
                    File file = files.get(i);
                    Helpers.throwIfNull(file);
                    paths[i] = file.getPath();
                }

                // The row is deleted through the ContentResolver where the _data column equals the
                // path. On API 29 and later the video collection is used; earlier versions use the
                // external files table. The returned row count decides the branch.
                if (context.getContentResolver()
                        .delete(Build.VERSION.SDK_INT >= 29 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Files.getContentUri("external"), "_data=?", paths) != 0) {
                    Toast.makeText(context, "File Deleted Successfully!", Toast.LENGTH_SHORT).show();
                    VideoFileManagerListener listener = owner.adapterInterface;
                    Helpers.throwIfNull(listener);
                    // After a nonzero row count, the adapter's interface is asked to reload with
                    // true.
                    listener.onReload(true);
                } else {
                    Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show();
                }
            } else if (item.getItemId() == R.id.popup_details) {
                Utils utils = Utils.INSTANCE;
                String path = fileItem.url;
                utils.fileInfo(context, new File(path));
            }
        }

        // Returning false tells PopupMenu that the click was not consumed, even after an action
        // ran.
        return false;
    }

    public VideoMenuListener(VideoFileAdapter.VideoViewHolder holder, VideoFileAdapter owner, HistoryRecord fileItem, Context context) {
        this.holder = holder;
        this.owner = owner;
        this.fileItem = fileItem;
        this.context = context;
    }
}
