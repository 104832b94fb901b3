/*
 * Opens a chosen folder group in the pick screen. It sets inFolder, shows the group's subtitle as
 * the title, switches the recycler view to a three-column grid, and shows the group's items in the
 * folder adapter.
 */
package app.callbacks;

import com.example.fileexplorer.activity.VideoPickActivity;

import app.adapter.ResultCallback;
import app.browser.model.ItemGroup;

import java.util.ArrayList;

public final class VideoPickCallback implements ResultCallback {
    public final VideoPickActivity activity;

    @Override
    public final void onResult(boolean success, Object value) {
        ItemGroup group = (ItemGroup) value;
        activity.inFolder = true;
        activity.titleView.setText(group.subtitle);
        activity.gridLayoutManager.setSpanCount(3);
        activity.recyclerView.setLayoutManager(activity.gridLayoutManager);
        // The items are copied, so the adapter gets its own list and not the group's.
        ArrayList array = new ArrayList();
        array.addAll(group.items);
        activity.folderAdapter.setItems(array);
        activity.recyclerView.setAdapter(activity.folderAdapter);
    }

    public VideoPickCallback(VideoPickActivity activity) {
        this.activity = activity;
    }
}
