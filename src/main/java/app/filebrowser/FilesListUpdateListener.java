package app.filebrowser;

import java.util.ArrayList;
import java.util.List;

import loaders.DataCallback;

import util.Helpers;

/**
 * Passes a loaded image or video list to the fragment, which shows it on the main thread.
 */
public final class FilesListUpdateListener implements DataCallback<Object> {
    public final MediaListFragment fragment;

    public FilesListUpdateListener(MediaListFragment mediaListFragment) {
        this.fragment = mediaListFragment;
    }

    @Override
    public final void onListReady(List list) {
        MediaListFragment mediaListFragment = this.fragment;
        MediaListFragment.Companion companion = MediaListFragment.Companion;
        Helpers.checkNotNullParameter(mediaListFragment, "this$0");
        // Each refresh keeps only the list of the fragment's own type and posts the update to the
        // main thread; requireActivity there throws IllegalStateException if the fragment is no
        // longer attached when the load finishes.
        mediaListFragment.refreshImages(new ArrayList(list), mediaListFragment.selectionMode);
        mediaListFragment.refreshVideos(new ArrayList(list), mediaListFragment.selectionMode);
    }
}
