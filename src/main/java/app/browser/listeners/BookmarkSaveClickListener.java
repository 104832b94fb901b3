/*
 * Saves the text and chip states typed into a dialog as a stored record, then switches the bottom
 * navigation and closes the dialog. The constructor captures the activity, the URL, both inputs,
 * two chips and the dialog. onClick reads the inputs only at click time, so their current text is
 * what gets saved. The activity's currentMode picks the record kind. One kind is written with
 * add() and the activity's lastUsedTime. The other is written with insert() under "GRID", using a
 * fresh position from a counter kept in the activity's preferences.
 */
package app.browser.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.download2.DialogUtils;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.navigation.NavigationBarView;
import storage.BrowserItem;
import storage.RecordStore;
import util.Helpers;

public final class BookmarkSaveClickListener implements View.OnClickListener {
    public final String url;
    public final EditText titleInput;
    public final EditText descriptionInput;
    public final Chip bookmarkChip;
    public final Chip gridChip;
    public final AlertDialog dialog;
    public final NewBrowserActivity activity;

    public BookmarkSaveClickListener(NewBrowserActivity activity, String url, EditText titleInput, EditText descriptionInput, Chip bookmarkChip, Chip gridChip, AlertDialog dialog) {
        this.activity = activity;
        this.url = url;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.bookmarkChip = bookmarkChip;
        this.gridChip = gridChip;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        NewBrowserActivity browserActivity = this.activity;
        String url = this.url;
        EditText titleInput = this.titleInput;
        EditText descriptionInput = this.descriptionInput;
        Chip bookmarkChip = this.bookmarkChip;
        Chip gridChip = this.gridChip;
        AlertDialog dialogSubMenu = this.dialog;
        NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
        Helpers.checkParamNotNull(browserActivity, "this$0");
        Helpers.checkParamNotNull(url, "$url");
        Helpers.checkParamNotNull(dialogSubMenu, "$dialogSubMenu");
        // currentMode is compared with a string resource; a match takes the first branch, and any
        // other value takes the grid branch.
        if (Helpers.objectEquals(browserActivity.currentMode, browserActivity.getString(2131951891))) {
            RecordStore recordStore = new RecordStore(browserActivity.hostActivity);
            recordStore.setAutoCommit(true);
            recordStore.setTable(url, "BOOKAMRK");
            // The third and fourth arguments are 0 and 2 here, against the counter and 1 in the
            // grid branch; the last argument is lastUsedTime here and 0 there.
            recordStore.add(new BrowserItem(titleInput.getText().toString(), descriptionInput.getText().toString(), 0, 2, Boolean.valueOf(bookmarkChip.isChecked()), Boolean.valueOf(gridChip.isChecked()), browserActivity.lastUsedTime));
            recordStore.commit();
            NavigationBarView navigationBar = browserActivity.bottomNavigation;
            // The record is already committed when this runs, so a missing bottomNavigation throws
            // after the save and before the keyboard is hidden or the dialog closed.
            Helpers.throwIfNull(navigationBar);
            navigationBar.setSelectedItemId(2131362827);
        } else {
            RecordStore recordStore = new RecordStore(browserActivity.hostActivity);
            recordStore.setAutoCommit(true);
            recordStore.setTable(url, "GRID");
            SharedPreferences sharedPreferences = browserActivity.sp;
            if (sharedPreferences != null) {
                // Grid entries get an increasing position stored under "counter"
                int counter = sharedPreferences.getInt("counter", 0) + 1;
                SharedPreferences counterPreferences = browserActivity.sp;
                if (counterPreferences != null) {
                    // The counter is written back before the insert; with no stored value the
                    // first grid entry gets 1, the next 2, and so on.
                    counterPreferences.edit().putInt("counter", counter).apply();
                    recordStore.insert(new BrowserItem(titleInput.getText().toString(), descriptionInput.getText().toString(), counter, 1, Boolean.valueOf(bookmarkChip.isChecked()), Boolean.valueOf(gridChip.isChecked()), 0L));
                    recordStore.commit();
                    NavigationBarView navigationBar = browserActivity.bottomNavigation;
                    Helpers.throwIfNull(navigationBar);
                    navigationBar.setSelectedItemId(2131362826);
                } else {
                    // A null sp ends the click with an uninitialised-property error; nothing is
                    // inserted and the dialog stays open.
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
            } else {
                Helpers.throwUninitialized("sp");
                throw null;
            }
        }
        // Both branches end here: the keyboard is hidden through the description field, then the
        // dialog is cancelled.
        DialogUtils.hideKeyboard(descriptionInput, browserActivity);
        dialogSubMenu.cancel();
    }
}
