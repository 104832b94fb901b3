package app.callbacks;

import com.example.fileexplorer.activity.StorageActivity;

import java.util.ArrayList;

import app.browser.model.BaseRecord;
import app.browser.model.ItemGroup;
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
            activity.runOnUiThread(() -> {
                // As FileListUpdater does for images: each record becomes a group of type
                // typeAudio, all go to allFiles, then the audio files are marked loaded.
                for (Object entry : list) {
                    BaseRecord record = (BaseRecord) entry;
                    ItemGroup group = new ItemGroup<>();
                    group.key = record.url;
                    group.subtitle = record.title;
                    group.count = activity.typeAudio;
                    group.title = record.title;
                    items.add(group);
                }
                activity.allFiles.addAll(items);
                activity.hasAudio = true;
                activity.finishSearchLoad();
            });
        }
    }

    public CrashlyticsAnalyticsHandler(Object obj) {
        this.owner = obj;
    }
}
