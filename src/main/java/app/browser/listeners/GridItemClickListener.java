/*
 * Handles a tap in a grid dialog. It records the tapped item's URL on the activity, closes the
 * dialog, and selects action_toggle in the bottom navigation.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.R;
import com.calvetec.browser.foss.activity.NewBrowserActivity;

import java.util.List;

import storage.BrowserItem;
import com.google.android.material.navigation.NavigationBarView;
import util.Helpers;

public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final NewBrowserActivity activity;
    public final List gridList;
    public final AlertDialog dialog;

    public GridItemClickListener(NewBrowserActivity activity, List gridList, AlertDialog dialog) {
        this.activity = activity;
        this.gridList = gridList;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        NewBrowserActivity activity = this.activity;
        List gridList = this.gridList;
        Dialog dialog = this.dialog;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        Helpers.checkParamNotNull(gridList, "$gridList");
        Helpers.checkParamNotNull(dialog, "$dialog");
        // The flag and URL are stored before the dialog closes and before the navigation item
        // changes, so both are already set when those calls run.
        activity.loadSelectedUrl = true;
        // The tapped position i indexes gridList directly, so the list must hold a BrowserItem at
        // that position.
        activity.selectedUrl = ((BrowserItem) gridList.get(i)).url;
        dialog.cancel();
        NavigationBarView navigationBar = activity.bottomNavigation;
        // bottomNavigation must already be set. Helpers.throwIfNull checks it before
        // setSelectedItemId is called.
        Helpers.throwIfNull((Object)navigationBar);
        navigationBar.setSelectedItemId(R.id.action_toggle);
    }
}
