/*
 * Loader callback that moves a loaded list onto the UI thread: onLoaded posts a
 * FaviconTaskRunnable, built with the list, the CountListener and 1, through the stored activity's
 * runOnUiThread.
 */
package app.network;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.listeners.CountListener;

import loaders.LoaderCallbacksOne;

import storage.FaviconTaskRunnable;

import util.Helpers;

public final class FilesLoadedCallback implements LoaderCallbacksOne {
    public final FragmentActivity activity;
    public final CountListener filesData;

    public FilesLoadedCallback(FragmentActivity fragmentActivity, CountListener filesData) {
        this.activity = fragmentActivity;
        this.filesData = filesData;
    }

    public void onLoaded(List list) {
        Activity activity = this.activity;
        CountListener filesData = this.filesData;
        Helpers.checkParamNotNull(activity, "$context");
        Helpers.checkParamNotNull(filesData, "$filesData");
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it there.
        activity.runOnUiThread(new FaviconTaskRunnable(list, filesData, 1));
    }
}
