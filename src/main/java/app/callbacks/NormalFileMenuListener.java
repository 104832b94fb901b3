/*
 * Sort popup handler for the normal file picker, where three item ids map to "File name", "File
 * size" and "File type". A label different from the one stored in the activity's settings is saved
 * there. The adapter's filteredItems are then passed to applySortAndRefresh with false. The same
 * label or an unknown id leaves everything unchanged.
 */
package app.callbacks;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.adapter.BaseListAdapter;

import com.example.fileexplorer.activity.NormalFilePickActivity;

import java.util.ArrayList;

import app.fileexplorer.FilterPreferences;

import util.Helpers;

public final class NormalFileMenuListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NormalFilePickActivity activity = this.activity;
        int requestCode = NormalFilePickActivity.DEFAULT_MAX_NUMBER;
        Helpers.checkParamNotNull(activity, "this$0");
        int itemId = item.getItemId();
        String noValue = null;
        // Example: with "File size" stored, this id saves "File name" and sorts again; a second
        // tap finds the same label and does nothing.
        if (itemId == 2131362340) {
            FilterPreferences settings = activity.settings;
            // A null settings object yields null here, which differs from every label, so the sort
            // still runs while nothing is stored.
            if (!Helpers.objectEquals(settings != null ? settings.getFilterValue("") : noValue, "File name")) {
                FilterPreferences currentSettings = activity.settings;
                if (currentSettings != null) {
                    currentSettings.setFilterValue("File name");
                }
                BaseListAdapter listAdapter = activity.adapter;
                Helpers.checkNotNull(listAdapter);
                // The adapter's own filteredItems are fed back into applySortAndRefresh, so the
                // current entries are re-sorted rather than loaded again.
                ArrayList directoryList = listAdapter.filteredItems;
                Helpers.checkExpressionNotNull(directoryList, "adapter!!.filteredItems");
                // The same list object the adapter holds is passed in; no copy is made here.
                activity.applySortAndRefresh(directoryList, false);
            }
        } else if (itemId == 2131362341) {
            FilterPreferences settings = activity.settings;
            if (!Helpers.objectEquals(settings != null ? settings.getFilterValue("") : noValue, "File size")) {
                FilterPreferences currentSettings = activity.settings;
                if (currentSettings != null) {
                    currentSettings.setFilterValue("File size");
                }
                BaseListAdapter listAdapter = activity.adapter;
                Helpers.checkNotNull(listAdapter);
                ArrayList directoryList = listAdapter.filteredItems;
                Helpers.checkExpressionNotNull(directoryList, "adapter!!.filteredItems");
                activity.applySortAndRefresh(directoryList, false);
            }
        } else if (itemId == 2131362342) {
            FilterPreferences settings = activity.settings;
            if (!Helpers.objectEquals(settings != null ? settings.getFilterValue("") : noValue, "File type")) {
                FilterPreferences currentSettings = activity.settings;
                if (currentSettings != null) {
                    currentSettings.setFilterValue("File type");
                }
                BaseListAdapter listAdapter = activity.adapter;
                Helpers.checkNotNull(listAdapter);
                ArrayList directoryList = listAdapter.filteredItems;
                Helpers.checkExpressionNotNull(directoryList, "adapter!!.filteredItems");
                activity.applySortAndRefresh(directoryList, false);
            }
        }
        // The click counts as handled for every id, including ones not matched above.
        return true;
    }

    public final NormalFilePickActivity activity;
    public NormalFileMenuListener(NormalFilePickActivity activity) {
        this.activity = activity;
    }
}
