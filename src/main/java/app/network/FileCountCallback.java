package app.network;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.listeners.CountListener;

import java.util.List;

import loaders.DataCallback;

/**
 * Hands a loaded list to a count listener on the activity's UI thread; activity is the activity and
 * countListener the CountListener. (The player callbacks merged in here, chosen by kind, were library
 * internals and are gone.)
 */
public final class FileCountCallback implements DataCallback {
    public final int kind;
    public final Object activity;
    public final Object countListener;

    public FileCountCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.activity = first;
        this.countListener = second;
    }

    @Override
    public final void onListReady(List list) {
        Activity activity = (FragmentActivity) this.activity;
        CountListener countListener = (CountListener) this.countListener;
        // The list's size reaches the count listener on the activity's UI thread, not on the
        // calling thread.
        activity.runOnUiThread(() -> countListener.onCountChanged(list.size()));
    }
}
