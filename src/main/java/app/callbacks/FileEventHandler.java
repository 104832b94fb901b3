/*
 * Bridges two async sources to their owners, casting the stored owner at the moment each entry
 * point runs. onListReady turns a loaded video list into search groups on the activity's UI
 * thread, once per load cycle. accept takes a list emitted by an RxJava stream and passes it to
 * the service's updateTrends.
 */
package app.callbacks;

import com.example.fileexplorer.activity.StorageActivity;
import com.example.fileexplorer.service.FileObserverService;

import java.util.ArrayList;

import java.util.List;

import loaders.DataCallback;
import io.reactivex.functions.Consumer;
import util.Helpers;

/**
 * Shared callback whose owner type depends on the entry point: StorageActivity for onListReady,
 * FileObserverService for accept. (The crash-reporting logger merged in here was a library
 * internal and is gone.)
 */
public final class FileEventHandler implements DataCallback, Consumer {

    public final Object owner;

    @Override
    public final void onListReady(List list) {
        // A wrong owner type fails only here, with a ClassCastException, not at construction.
        StorageActivity activity = (StorageActivity) owner;
        int defaultIndex = StorageActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(activity, "this$0");
        // The flag is set only inside the posted runnable, after the groups are added, so the
        // guard blocks later loads only once that runnable has run.
        if (!activity.hasVideos) {
            ArrayList arrayList = new ArrayList();
            // Adding the groups and calling finishSearchLoad run on the UI thread, so activity
            // state is touched only there.
            activity.runOnUiThread(() -> {
                activity.addSearchGroups(list, arrayList, activity.typeVideo);
                activity.hasVideos = true;
                activity.finishSearchLoad();
            });
        }
    }

    @Override
    public final void accept(Object obj) {
        FileObserverService service = (FileObserverService) owner;
        List list = (List) obj;
        int defaultType = FileObserverService.DEFAULT_TYPE;
        Helpers.checkParamNotNull(service, "this$0");
        Helpers.checkNotNullNamed(list, "it");
        service.updateTrends(list);
    }

    public FileEventHandler(Object obj) {
        this.owner = obj;
    }
}
