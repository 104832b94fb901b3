/*
 * A changed sort label makes the activity call loadFiles on currentDirectory, so the folder is
 * read again rather than re-sorted in memory. The label is kept in the activity's labels
 * preferences.
 */
package app.callbacks;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.example.fileexplorer.activity.InternalStorageActivity;

import java.util.ArrayList;

import app.model.FileListItem;

import app.fileexplorer.FilterPreferences;

import util.Helpers;

/**
 * Stores the chosen sort option and lists the folder again in that order, for the three sort item ids only.
 */
public final class InternalStorageMenuListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        InternalStorageActivity activity = this.activity;
        int requestCode = InternalStorageActivity.REQUEST_CODE;
        Helpers.checkParamNotNull(activity, "this$0");
        int itemId = item.getItemId();
        String noValue = null;
        if (itemId == 2131362340) {
            FilterPreferences labels = activity.labels;
            // Example: with "File type" stored, tapping this id saves "File name" and reloads;
            // tapping it again finds "File name" stored and skips the reload. When labels is null
            // the stored value reads as null, so loadFiles still runs even though no label is
            // saved.
            if (!Helpers.objectEquals(labels != null ? labels.getFilterValue("") : noValue, "File name")) {
                FilterPreferences currentLabels = activity.labels;
                if (currentLabels != null) {
                    currentLabels.setFilterValue("File name");
                }
                ArrayList<FileListItem> fileList = activity.fileList;
                // fileList is only checked for null here, not passed on; loadFiles works from
                // currentDirectory.
                Helpers.checkNotNull(fileList);
                activity.loadFiles(activity.currentDirectory);
            }
        } else if (itemId == 2131362341) {
            FilterPreferences labels = activity.labels;
            if (!Helpers.objectEquals(labels != null ? labels.getFilterValue("") : noValue, "File size")) {
                FilterPreferences currentLabels = activity.labels;
                if (currentLabels != null) {
                    currentLabels.setFilterValue("File size");
                }
                ArrayList<FileListItem> fileList = activity.fileList;
                Helpers.checkNotNull(fileList);
                activity.loadFiles(activity.currentDirectory);
            }
        } else if (itemId == 2131362342) {
            FilterPreferences labels = activity.labels;
            if (!Helpers.objectEquals(labels != null ? labels.getFilterValue("") : noValue, "File type")) {
                FilterPreferences currentLabels = activity.labels;
                if (currentLabels != null) {
                    currentLabels.setFilterValue("File type");
                }
                ArrayList<FileListItem> fileList = activity.fileList;
                Helpers.checkNotNull(fileList);
                activity.loadFiles(activity.currentDirectory);
            }
        }
        // True is returned for every item, matched or not.
        return true;
    }

    public final InternalStorageActivity activity;
    public InternalStorageMenuListener(InternalStorageActivity activity) {
        this.activity = activity;
    }
}
