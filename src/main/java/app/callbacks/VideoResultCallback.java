/*
 * Finishes the pick screen with a result when a video is chosen. It adds the chosen record to the
 * activity's items and returns the whole list under "ResultPickVideo".
 */
package app.callbacks;

import android.content.Intent;

import com.example.fileexplorer.activity.VideoPickActivity;

import app.adapter.ResultCallback;
import app.browser.model.HistoryRecord;

public final class VideoResultCallback implements ResultCallback {
    public final VideoPickActivity activity;

    @Override
    public final void onResult(boolean success, Object value) {
        HistoryRecord historyRecord = (HistoryRecord) value;
        // Earlier selections stay in the list. The same record is not checked for, so it can be
        // added twice.
        activity.items.add(historyRecord);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("ResultPickVideo", activity.items);
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1, intent);
        activity.finish();
    }

    public VideoResultCallback(VideoPickActivity activity) {
        this.activity = activity;
    }
}
