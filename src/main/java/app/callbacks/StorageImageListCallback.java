package app.callbacks;

import com.example.fileexplorer.activity.StorageActivity;

import java.util.ArrayList;
import java.util.List;

import loaders.DataCallback;

import util.Helpers;

/**
 * The storage screen's image list callback; owner is the StorageActivity. (The player, consent flow
 * and registry callbacks merged in here were library internals and are gone.)
 */
public final class StorageImageListCallback implements DataCallback {
    public final Object owner;

    public StorageImageListCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onListReady(List fileList) {
        StorageActivity storageActivity = (StorageActivity) owner;
        int i = StorageActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(storageActivity, "this$0");
        // The list is dropped when hasImages is already set.
        if (!storageActivity.hasImages) {
            ArrayList arrayList = new ArrayList();
            // Each call builds a fresh empty list for the updater, which runs on the UI thread.
            storageActivity.runOnUiThread(new FileListUpdater(fileList, storageActivity, arrayList));
        }
    }
}
