/*
 * Receives loaded video groups and shows them on the UI thread. With more than four groups it
 * lists the groups themselves. Otherwise it flattens every group's items into one list, marks the
 * videos already chosen in the activity's items as selected, and puts that list in the folder
 * adapter on the recycler view.
 */
package app.callbacks;

import com.example.fileexplorer.activity.VideoPickActivity;

import app.browser.model.HistoryRecord;
import app.browser.model.ItemGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import loaders.LoaderCallbacksOne;

public final class VideoListCallback implements LoaderCallbacksOne<HistoryRecord> {
    
    public final VideoPickActivity activity;

    public VideoListCallback(VideoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(List<ItemGroup<HistoryRecord>> groups) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // 8 is View.GONE, which hides the progress bar and frees its layout space.
                VideoListCallback.this.activity.progressBar.setVisibility(8);
                Objects.requireNonNull(VideoListCallback.this.activity);
                VideoPickActivity activity = VideoListCallback.this.activity;
                List list = groups;
                Objects.requireNonNull(activity);
                // With 5 groups the group list is shown. With 4 or fewer, all items are flattened.
                // This branch leaves the recycler view's adapter as it was.
                if (list.size() > 4) {
                    ArrayList array = new ArrayList();
                    array.addAll(list);
                    activity.videoAdapter.setItems(array);
                    return;
                }
                ArrayList array2 = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    array2.addAll(((ItemGroup) it.next()).items);
                }
                for (HistoryRecord historyRecord : activity.items) {
                    // indexOf matches by HistoryRecord.equals and finds only the first equal
                    // record, so just that copy is marked.
                    int indexOf = array2.indexOf(historyRecord);
                    if (indexOf != -1) {
                        ((HistoryRecord) array2.get(indexOf)).selected = true;
                    }
                }
                // The adapter is filled before it is attached to the recycler view.
                activity.folderAdapter.setItems(array2);
                activity.recyclerView.setAdapter(activity.folderAdapter);
            }
        });
    }
}
