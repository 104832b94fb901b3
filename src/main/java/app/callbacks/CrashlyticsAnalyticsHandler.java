package app.callbacks;

import com.example.fileexplorer.activity.StorageActivity;

import java.util.ArrayList;

import java.util.List;

import loaders.DataCallback;
import util.Helpers;

/**
 * The storage screen's audio list callback; owner is the StorageActivity. (The crash-reporting
 * callback merged in here was a library internal and is gone.)
 */
public final class CrashlyticsAnalyticsHandler implements DataCallback {

    public final Object owner;

    @Override
    public final void onListReady(List list) {
        StorageActivity activity = (StorageActivity) owner;
        int defaultIndex = StorageActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(activity, "this$0");
        // Does nothing once hasAudio is set; otherwise hands the list and an empty list to fill to
        // the UI thread.
        if (!activity.hasAudio) {
            ArrayList items = new ArrayList();
            activity.runOnUiThread(new SizeOrAudioSearchTask(list, activity, items, 2));
        }
    }

    public CrashlyticsAnalyticsHandler(Object obj) {
        this.owner = obj;
    }
}
