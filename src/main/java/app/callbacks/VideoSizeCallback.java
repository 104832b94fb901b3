package app.callbacks;

import android.app.Activity;

import app.callbacks.SizeOrDocumentSearchTask;
import com.example.fileexplorer.activity.MoreActivity;

import java.util.List;

import loaders.DataCallback;

import kotlin.jvm.internal.Ref;

/**
 * The More screen's video list callback; activity is the MoreActivity and videoSize the size holder. (The player
 * and event-hub callbacks merged in here were library internals and are gone.)
 */
public final class VideoSizeCallback implements DataCallback {
    public final Object activity;
    public final Object videoSize;

    public VideoSizeCallback(Object first, Object second) {
        this.activity = first;
        this.videoSize = second;
    }

    @Override
    public final void onListReady(List list) {
        Activity activity = (MoreActivity) this.activity;
        Ref.LongRef videoSize = (Ref.LongRef) this.videoSize;
        // Hands the list to the activity's UI thread rather than using it on the caller's thread.
        activity.runOnUiThread(new SizeOrDocumentSearchTask(videoSize, list, activity, 2));
    }
}
