package app.filebrowser;

import androidx.room.t_2;

import java.util.List;

import loaders.ListLoadedCallback;

import util.Helpers;

/**
 * Passes a loaded list to the fragment through runOnUiThread, so the fragment gets it on the main
 * thread.
 */
public final class FilesListUpdateListener implements ListLoadedCallback {
    public final MediaListFragment fragment;

    public FilesListUpdateListener(MediaListFragment mediaListFragment) {
        this.fragment = mediaListFragment;
    }

    @Override
    public final void onLoaded(List list) {
        MediaListFragment mediaListFragment = this.fragment;
        MediaListFragment.Companion companion = MediaListFragment.companion;
        Helpers.checkNotNullParameter(mediaListFragment, "this$0");
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the load finishes.
        mediaListFragment.requireActivity().runOnUiThread(new t_2(mediaListFragment, list, 2));
    }
}
