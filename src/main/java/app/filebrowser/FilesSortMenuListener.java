/*
 * Handles the sort popup of a MediaListFragment. A chosen item becomes the stored sort value, and
 * the fragment's current list is handed back to it for redisplay, images or videos according to
 * its media type. Choosing the value that is already stored does nothing.
 */
package app.filebrowser;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.adapter.ImageListAdapter;
import app.adapter.VideoFileAdapter;
import app.fileexplorer.FilterPreferences;

import util.Helpers;

public final class FilesSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MediaListFragment fragment;

    public FilesSortMenuListener(MediaListFragment mediaListFragment) {
        this.fragment = mediaListFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        MediaListFragment mediaListFragment = this.fragment;
        MediaListFragment.Companion companion = MediaListFragment.Companion;
        Helpers.checkNotNullParameter(mediaListFragment, "this$0");
        int itemId = menuItem.getItemId();
        // Stays null so that, when the fragment has no preferences object, the comparison below is
        // null against the chosen name and never matches. Each pick then refreshes without storing
        // anything.
        String str = null;
        // The sort popup's three items, in order, store "File name", "File size" and "File type".
        if (itemId == R.id.id_7f0a0224) {
            FilterPreferences preferences = mediaListFragment.preferences;
            // The stored value is read with an empty-string default. Example: with "File size"
            // stored and this item picked, "File size" differs from "File name", so the value is
            // replaced and the list refreshed; picking it again finds them equal and skips both.
            if (!Helpers.areEqual(preferences != null ? preferences.getFilterValue("") : str, "File name")) {
                FilterPreferences updatedPreferences = mediaListFragment.preferences;
                if (updatedPreferences != null) {
                    updatedPreferences.setFilterValue("File name");
                }
                // Media type 0 refreshes images from the image adapter's list; any other value
                // refreshes videos from the video adapter. The adapter for the active type must
                // exist, and false is passed as the second argument in both cases.
                if (mediaListFragment.mediaType == 0) {
                    ImageListAdapter imageListAdapter = mediaListFragment.imageAdapter;
                    Helpers.checkNotNull(imageListAdapter);
                    mediaListFragment.refreshImages(imageListAdapter.images, false);
                } else {
                    VideoFileAdapter videoFileAdapter = mediaListFragment.videoAdapter;
                    Helpers.checkNotNull(videoFileAdapter);
                    mediaListFragment.refreshVideos(videoFileAdapter.videoFiles, false);
                }
            }
        } else if (itemId == R.id.id_7f0a0225) {
            FilterPreferences preferences = mediaListFragment.preferences;
            if (!Helpers.areEqual(preferences != null ? preferences.getFilterValue("") : str, "File size")) {
                FilterPreferences updatedPreferences = mediaListFragment.preferences;
                if (updatedPreferences != null) {
                    updatedPreferences.setFilterValue("File size");
                }
                if (mediaListFragment.mediaType == 0) {
                    ImageListAdapter imageListAdapter = mediaListFragment.imageAdapter;
                    Helpers.checkNotNull(imageListAdapter);
                    mediaListFragment.refreshImages(imageListAdapter.images, false);
                } else {
                    VideoFileAdapter videoFileAdapter = mediaListFragment.videoAdapter;
                    Helpers.checkNotNull(videoFileAdapter);
                    mediaListFragment.refreshVideos(videoFileAdapter.videoFiles, false);
                }
            }
        } else if (itemId == R.id.id_7f0a0226) {
            FilterPreferences preferences = mediaListFragment.preferences;
            if (!Helpers.areEqual(preferences != null ? preferences.getFilterValue("") : str, "File type")) {
                FilterPreferences updatedPreferences = mediaListFragment.preferences;
                if (updatedPreferences != null) {
                    updatedPreferences.setFilterValue("File type");
                }
                if (mediaListFragment.mediaType == 0) {
                    ImageListAdapter imageListAdapter = mediaListFragment.imageAdapter;
                    Helpers.checkNotNull(imageListAdapter);
                    mediaListFragment.refreshImages(imageListAdapter.images, false);
                } else {
                    VideoFileAdapter videoFileAdapter = mediaListFragment.videoAdapter;
                    Helpers.checkNotNull(videoFileAdapter);
                    mediaListFragment.refreshVideos(videoFileAdapter.videoFiles, false);
                }
            }
        }
        // Every click, including an id matched by none of the three branches, is reported as
        // handled.
        return true;
    }
}
