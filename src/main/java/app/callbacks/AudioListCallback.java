package app.callbacks;

import com.example.fileexplorer.activity.AudioPickActivity;

import java.util.ArrayList;
import java.util.List;

import app.browser.model.BookmarkRecord;
import loaders.DataCallback;

/**
 * A loader callback whose kind picks the target. Kind 1: the audio files found for an
 * AudioPickActivity, shown as its music list (sorted as stored) on the main thread. Other kinds
 * do nothing.
 */
public final class AudioListCallback implements DataCallback<BookmarkRecord> {
    public final Object target;
    public final int kind;

    public AudioListCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onListReady(List<BookmarkRecord> items) {
        if (kind == 1) {
            AudioPickActivity activity = (AudioPickActivity) target;
            ArrayList<BookmarkRecord> list = new ArrayList<>(items);
            activity.runOnUiThread(() -> activity.applySortAndDisplay(list, false));
        }
    }
}
