/*
 * Runnable that turns tab records into image search rows for the storage screen. For each record
 * it builds one ItemGroup, collects the groups in the supplied list, copies that list into the
 * activity's allFiles, and then marks images as loaded before asking the activity to finish the
 * search load.
 */
package app.callbacks;

import com.example.fileexplorer.activity.StorageActivity;

import app.browser.model.BaseRecord;
import app.browser.model.ItemGroup;
import app.browser.model.TabRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.Helpers;

public final class FileListUpdater implements Runnable {
    
    public final List entries;
    public final StorageActivity activity;
    public final ArrayList list;

    @Override
    public final void run() {
        List entries = this.entries;
        StorageActivity activity = this.activity;
        ArrayList list = this.list;
        int i = StorageActivity.DEFAULT_INDEX;
        Helpers.checkParamNotNull(activity, "this$0");
        Helpers.checkParamNotNull(list, "$list");
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            // Every entry must be a TabRecord, or the cast throws and nothing is added to
            // allFiles.
            BaseRecord tabRecord = (TabRecord) iterator.next();
            String url = tabRecord.url;
            ItemGroup group = new ItemGroup<>();
            // Same shape as the local rows: the path in key (rows are bound and compared by it),
            // the file name in subtitle.
            group.key = url;
            group.subtitle = tabRecord.title;
            // count holds the activity's image type value, not a number of items; ItemKeyExtractor
            // reads this field.
            group.count = activity.typeImage;
            group.title = tabRecord.title;
            list.add(group);
        }
        // The whole list goes into allFiles, including anything the caller had already put in it.
        activity.allFiles.addAll(list);
        // The flag is set before finishSearchLoad, so that call sees image loading as done.
        activity.hasImages = true;
        activity.finishSearchLoad();
    }

    public FileListUpdater(List entries, StorageActivity activity, ArrayList list) {
        this.entries = entries;
        this.activity = activity;
        this.list = list;
    }
}
