package app.network;

import androidx.fragment.app.FragmentActivity;

import loaders.LoaderCallbacksOne;

import storage.FaviconTaskRunnable;

import app.listeners.CountListener;

import java.util.List;

/**
 * Hands a loaded list to a count listener on the UI thread. (The player and upload callbacks merged
 * in here were library internals and are gone.)
 */
public final class FolderFilesCountCallback implements LoaderCallbacksOne {
    public final Object activity;
    public final Object countListener;

    public FolderFilesCountCallback(Object obj, Object obj2) {
        this.activity = obj;
        this.countListener = obj2;
    }

    /**
     * Posts the list and the count listener to the UI thread.
     */
    @Override
    public final void onLoaded(List list) {
        FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
        CountListener countListener = (CountListener) this.countListener;
        fragmentActivity.runOnUiThread(new FaviconTaskRunnable(list, countListener, 1));
    }
}
