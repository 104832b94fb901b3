/*
 * Handles the sort popup of a FileListFragment: nav_popular stores "File name", nav_latest stores
 * "File size" and nav_rising stores "File type". A changed choice makes the fragment redisplay its
 * adapter's current media list.
 */
package app.filebrowser;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.adapter.MediaAdapter2;
import app.fileexplorer.FilterPreferences;

import util.Helpers;

public final class StatusSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FileListFragment fragment;

    public StatusSortMenuListener(FileListFragment fileListFragment) {
        this.fragment = fileListFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FileListFragment fileListFragment = this.fragment;
        FileListFragment.Companion companion = FileListFragment.Companion;
        Helpers.checkNotNullParameter(fileListFragment, "this$0");
        int itemId = menuItem.getItemId();
        String str = null;
        if (itemId == R.id.nav_popular) {
            FilterPreferences preferences = fileListFragment.sortPreferences;
            // The stored value is read with an empty-string default. A missing preferences object
            // leaves null here, which never equals the chosen name, so the list is redisplayed on
            // every pick without saving. Example: with "File type" stored and nav_popular picked,
            // the value becomes "File name" and displayFiles runs; a second pick is skipped.
            if (!Helpers.areEqual(preferences != null ? preferences.getFilterValue("") : str, "File name")) {
                FilterPreferences updatedPreferences = fileListFragment.sortPreferences;
                if (updatedPreferences != null) {
                    updatedPreferences.setFilterValue("File name");
                }
                MediaAdapter2 mediaAdapter = fileListFragment.adapter;
                // The adapter must exist; its same list is passed back with false as the second
                // argument.
                Helpers.checkNotNull(mediaAdapter);
                fileListFragment.displayFiles(mediaAdapter.mediaList, false);
            }
        } else if (itemId == R.id.nav_latest) {
            FilterPreferences preferences = fileListFragment.sortPreferences;
            if (!Helpers.areEqual(preferences != null ? preferences.getFilterValue("") : str, "File size")) {
                FilterPreferences updatedPreferences = fileListFragment.sortPreferences;
                if (updatedPreferences != null) {
                    updatedPreferences.setFilterValue("File size");
                }
                MediaAdapter2 mediaAdapter = fileListFragment.adapter;
                Helpers.checkNotNull(mediaAdapter);
                fileListFragment.displayFiles(mediaAdapter.mediaList, false);
            }
        } else if (itemId == R.id.nav_rising) {
            FilterPreferences preferences = fileListFragment.sortPreferences;
            if (!Helpers.areEqual(preferences != null ? preferences.getFilterValue("") : str, "File type")) {
                FilterPreferences updatedPreferences = fileListFragment.sortPreferences;
                if (updatedPreferences != null) {
                    updatedPreferences.setFilterValue("File type");
                }
                MediaAdapter2 mediaAdapter = fileListFragment.adapter;
                Helpers.checkNotNull(mediaAdapter);
                fileListFragment.displayFiles(mediaAdapter.mediaList, false);
            }
        }
        // Returns true for every item, matched or not, so each click counts as handled.
        return true;
    }
}
