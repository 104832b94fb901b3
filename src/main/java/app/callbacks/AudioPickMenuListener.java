/*
 * Handles the audio picker's sort popup, where each of three menu item ids maps to a sort label:
 * "File name", "File size" or "File type". When the stored label differs from the chosen one, it
 * saves the new label in the activity's FilterPreferences and passes the adapter's filteredItems
 * to applySortAndDisplay with false. Choosing the label already stored, or any other item id,
 * changes nothing, yet the click is still reported as handled.
 */
package app.callbacks;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.adapter.BaseListAdapter;

import com.example.fileexplorer.activity.AudioPickActivity;

import java.util.ArrayList;

import app.fileexplorer.FilterPreferences;

import util.Helpers;

public final class AudioPickMenuListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AudioPickActivity activity = this.activity;
        int requestCode = AudioPickActivity.INITIAL_MODE;
        Helpers.checkParamNotNull(activity, "this$0");
        int id = menuItem.getItemId();
        String noValue = null;
        // Example: with "File size" stored, this id writes "File name" and re-sorts; with "File
        // name" already stored, it does nothing.
        if (id == 2131362340) {
            FilterPreferences pref = activity.preferences;
            // A null preferences object reads as null, which never equals the label, so the list
            // is still re-sorted even though no label is saved.
            if (!Helpers.objectEquals(pref != null ? pref.getFilterValue("") : noValue, "File name")) {
                FilterPreferences currentPref = activity.preferences;
                if (currentPref != null) {
                    currentPref.setFilterValue("File name");
                }
                BaseListAdapter baseListAdapter = activity.adapter;
                Helpers.checkNotNull(baseListAdapter);
                // The adapter's own filteredItems go back through applySortAndDisplay, so the
                // current entries are re-sorted rather than loaded again.
                ArrayList audioFolderList = baseListAdapter.filteredItems;
                Helpers.checkExpressionNotNull(audioFolderList, "adapter!!.filteredItems");
                activity.applySortAndDisplay(audioFolderList, false);
            }
        } else if (id == 2131362341) {
            FilterPreferences pref = activity.preferences;
            if (!Helpers.objectEquals(pref != null ? pref.getFilterValue("") : noValue, "File size")) {
                FilterPreferences currentPref = activity.preferences;
                if (currentPref != null) {
                    currentPref.setFilterValue("File size");
                }
                BaseListAdapter baseListAdapter = activity.adapter;
                Helpers.checkNotNull(baseListAdapter);
                ArrayList audioFolderList = baseListAdapter.filteredItems;
                Helpers.checkExpressionNotNull(audioFolderList, "adapter!!.filteredItems");
                activity.applySortAndDisplay(audioFolderList, false);
            }
        } else if (id == 2131362342) {
            FilterPreferences pref = activity.preferences;
            if (!Helpers.objectEquals(pref != null ? pref.getFilterValue("") : noValue, "File type")) {
                FilterPreferences currentPref = activity.preferences;
                if (currentPref != null) {
                    currentPref.setFilterValue("File type");
                }
                BaseListAdapter baseListAdapter = activity.adapter;
                Helpers.checkNotNull(baseListAdapter);
                ArrayList audioFolderList = baseListAdapter.filteredItems;
                Helpers.checkExpressionNotNull(audioFolderList, "adapter!!.filteredItems");
                activity.applySortAndDisplay(audioFolderList, false);
            }
        }
        // Returning true marks every click as consumed, including ids not matched above.
        return true;
    }

    public final AudioPickActivity activity;
    public AudioPickMenuListener(AudioPickActivity activity) {
        this.activity = activity;
    }
}
