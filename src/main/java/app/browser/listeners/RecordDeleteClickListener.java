/*
 * Confirms a delete from a dialog and takes the record at the stored position. Its URL is deleted
 * from the store section chosen by matching the activity's current page title against the grid,
 * bookmark and history title strings that MainMenuItemListener sets. The entry is then removed
 * from the shown list and the adapter is refreshed.
 */
package app.browser.listeners;

import static util.Helpers.objectEquals;
import static util.Helpers.throwIfNotNullNamed;
import static util.Helpers.throwIfParamNull;

import android.content.DialogInterface;
import android.widget.BaseAdapter;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import java.util.ArrayList;

import app.records.RecordAdapter;
import storage.BrowserItem;
import storage.RecordStore;

/**
 * Deletes the record at the given position from the store table matching the current page
 * and removes it from the shown list.
 */
public final  class RecordDeleteClickListener implements DialogInterface.OnClickListener {

    /**
     * The list the adapter shows; removing from it is what makes the row disappear.
     */
    public final ArrayList recordList;
    public final int location;
    public final NewBrowserActivity activity;
    public final RecordAdapter adapter;

    public RecordDeleteClickListener(ArrayList arrayList, int i, NewBrowserActivity newBrowserActivity, RecordAdapter recordAdapter) {
        this.recordList = arrayList;
        this.location = i;
        this.activity = newBrowserActivity;
        this.adapter = recordAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ArrayList recordList = this.recordList;
        int location = this.location;
        NewBrowserActivity activity = this.activity;
        BaseAdapter adapter = this.adapter;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        throwIfParamNull(recordList, "$recordList");
        throwIfParamNull(activity, "this$0");
        throwIfParamNull(adapter, "$adapterRecord");
        // The position is fixed when the listener is built. An index outside the list throws
        // IndexOutOfBoundsException before the store is opened.
        Object obj = recordList.get(location);
        throwIfNotNullNamed(obj, "recordList[location]");
        BrowserItem browserItem = (BrowserItem) obj;
        RecordStore recordStore = new RecordStore(activity.activityContext);
        // Opened with true here, whereas the list loaders in MainMenuItemListener pass false.
        recordStore.open(true);
        // If the title matches none of the three strings, nothing is deleted from the store, yet
        // the entry is still removed from the list below.
        if (objectEquals(activity.currentPageTitle, activity.getString(2131951893))) {
            recordStore.delete(browserItem.url, "GRID");
        } else if (objectEquals(activity.currentPageTitle, activity.getString(2131951891))) {
            recordStore.delete(browserItem.url, "BOOKAMRK");
        } else if (objectEquals(activity.currentPageTitle, activity.getString(2131951892))) {
            recordStore.delete(browserItem.url, "HISTORY");
        }
        recordStore.close();
        // Removed by index after the store is closed, so the entries after it shift down by one.
        recordList.remove(location);
        adapter.notifyDataSetChanged();
    }
}
