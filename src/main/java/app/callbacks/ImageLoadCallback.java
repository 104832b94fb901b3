/*
 * Receives the loaded image records and builds the grid for ImagePickActivity on the UI thread. It
 * sets a three-column span, builds the list with header records inserted, then calls updateList
 * and setAdapter on the activity's adapter. Each header is a plain TabRecord whose extra holds the
 * groupLabel of the following image's lastUsed and whose priority is 1.
 */
package app.callbacks;

import com.example.fileexplorer.activity.ImagePickActivity;

import java.util.ArrayList;
import java.util.List;

import loaders.DataCallback;

import app.browser.model.TabRecord;

public final class ImageLoadCallback implements DataCallback<TabRecord> {
    public final ImagePickActivity activity;

    public ImageLoadCallback(ImagePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onListReady(List<TabRecord> images) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ImageLoadCallback.this.activity.layoutManager.setSpanCount(3);
                ImagePickActivity pickActivity = ImageLoadCallback.this.activity;
                pickActivity.recyclerView.setLayoutManager(pickActivity.layoutManager);
                ArrayList<TabRecord> list = new ArrayList<>();
                // A header record goes before the first image and before each change of group.
                for (int i = 0; i < images.size(); i++) {
                    // Example: labels A, A, B give header A, image, image, header B, image. Only
                    // neighbours are compared, so A, B, A yields three headers.
                    if (i > 0 && !ImagePickActivity.groupLabel(ImageLoadCallback.this.activity, images.get(i).lastUsed)
                            .equals(ImagePickActivity.groupLabel(ImageLoadCallback.this.activity, images.get(i - 1).lastUsed))) {
                        TabRecord header = new TabRecord();
                        header.extra = ImagePickActivity.groupLabel(ImageLoadCallback.this.activity, images.get(i).lastUsed);
                        header.priority = 1;
                        list.add(header);
                    } else if (i == 0) {
                        TabRecord header = new TabRecord();
                        header.extra = ImagePickActivity.groupLabel(ImageLoadCallback.this.activity, images.get(i).lastUsed);
                        header.priority = 1;
                        list.add(header);
                    }
                    list.add(images.get(i));
                }
                // An empty images list produces an empty list with no headers, which is still
                // passed to the adapter.
                ImageLoadCallback.this.activity.adapter.updateList(list);
                ImagePickActivity currentActivity = ImageLoadCallback.this.activity;
                currentActivity.recyclerView.setAdapter(currentActivity.adapter);
            }
        });
    }
}
