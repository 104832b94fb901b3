/*
 * Shows the audio picker's list or its empty text, depending on whether the activity's adapter
 * holds any items. Each run reads the adapter and the view binding from the captured activity as
 * they are at run time, not as they were when the task was built.
 */
package app.callbacks;

import app.adapter.MediaAdapter;
import com.example.fileexplorer.activity.AudioPickActivity;
import app.ui.binding.SearchLayoutBinding;

import util.Helpers;

/**
 * Runnable dispatching on classId: every value treats captured as an AudioPickActivity and shows
 * its empty text or its list. (Kind 0 was an ad-SDK internal; the SDK runs its own.)
 */
public final /* synthetic */ class AudioPickEmptyStateUpdater implements Runnable {
    public final /* synthetic */ int classId;
    /**
     * Must be an AudioPickActivity, or the cast in run throws ClassCastException.
     */
    public final /* synthetic */ Object captured;

    public /* synthetic */ AudioPickEmptyStateUpdater(Object obj, int classId) {
        this.classId = classId;
        this.captured = obj;
    }

    public final void run() {
        // Starts true and is cleared only by a nonzero item count. For example, 5 items make it
        // false, so the list is shown and the empty text hidden, while 0 items keep it true.
        boolean isEmpty = true;
        switch (this.classId) {
            default:
                AudioPickActivity audioPickActivity = (AudioPickActivity) this.captured;
                Helpers.checkParamNotNull(audioPickActivity, "this$0");
                MediaAdapter mediaAdapter = audioPickActivity.adapter;
                // The adapter must already be set when this runs.
                Helpers.throwIfNull(mediaAdapter);
                if (mediaAdapter.getItemCount() != 0) {
                    isEmpty = false;
                }
                if (isEmpty) {
                    // The binding is read and null-checked before each view change. A null read
                    // calls throwUninitialized, and if that returns, throw null ends run with a
                    // NullPointerException.
                    SearchLayoutBinding searchLayoutBinding = audioPickActivity.activityAudioPickBinding;
                    if (searchLayoutBinding != null) {
                        // 8 is View.GONE and 0 is View.VISIBLE, so on completion the list and the
                        // empty text end in opposite states.
                        searchLayoutBinding.itemList.setVisibility(8);
                        SearchLayoutBinding searchLayoutBinding2 = audioPickActivity.activityAudioPickBinding;
                        if (searchLayoutBinding2 != null) {
                            searchLayoutBinding2.emptyText.setVisibility(0);
                            return;
                        } else {
                            Helpers.throwUninitialized("activityAudioPickBinding");
                            throw null;
                        }
                    } else {
                        Helpers.throwUninitialized("activityAudioPickBinding");
                        throw null;
                    }
                } else {
                    SearchLayoutBinding searchLayoutBinding3 = audioPickActivity.activityAudioPickBinding;
                    if (searchLayoutBinding3 != null) {
                        searchLayoutBinding3.itemList.setVisibility(0);
                        SearchLayoutBinding searchLayoutBinding4 = audioPickActivity.activityAudioPickBinding;
                        if (searchLayoutBinding4 != null) {
                            searchLayoutBinding4.emptyText.setVisibility(8);
                            return;
                        } else {
                            Helpers.throwUninitialized("activityAudioPickBinding");
                            throw null;
                        }
                    } else {
                        Helpers.throwUninitialized("activityAudioPickBinding");
                        throw null;
                    }
                }
        }
    }
}
