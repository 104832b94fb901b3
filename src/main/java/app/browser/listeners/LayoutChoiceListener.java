/*
 * Acts on the option picked in the activity's choice dialog by comparing selectedChoice with three
 * string resources. The comfort choice clears the GRID table, compact clears bookmarks and
 * show-all clears history, and each then selects a matching bottom navigation item. A choice that
 * matches none of them does nothing.
 */
package app.browser.listeners;

import android.content.DialogInterface;

import com.calvetec.browser.R;
import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.download2.ActivityLauncher;
import storage.RecordStore;
import util.Helpers;

public final class LayoutChoiceListener implements DialogInterface.OnClickListener{

    public final NewBrowserActivity activity;
    public LayoutChoiceListener(NewBrowserActivity activity)
    {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog_, int number) {
        if (Helpers.objectEquals(activity.selectedChoice, activity.getString(R.string.comfort)))
        {
            RecordStore recordStore = new RecordStore(activity.browserActivity);
            // The store is opened, cleared and closed within this call, so no connection stays
            // open afterwards.
            recordStore.open(true);
            recordStore.clearTable("GRID");
            recordStore.close();
            // The bottom navigation must exist before an item is selected, so it is checked by the
            // helper first.
            Helpers.throwIfNull(activity.bottomNavigation);
            activity.bottomNavigation.setSelectedItemId(R.id.grid);
        } else if (Helpers.objectEquals(activity.selectedChoice, activity.getString(R.string.compact)))
        {
            ActivityLauncher.clearBookmarks(activity.browserActivity);
            Helpers.throwIfNull(activity.bottomNavigation);
            activity.bottomNavigation.setSelectedItemId(R.id.list);
        } else if (Helpers.objectEquals(activity.selectedChoice, activity.getString(R.string.show_all))) {
            ActivityLauncher.clearHistory(activity.browserActivity);
            Helpers.throwIfNull(activity.bottomNavigation);
            activity.bottomNavigation.setSelectedItemId(R.id.saver);

        }
    }
}
