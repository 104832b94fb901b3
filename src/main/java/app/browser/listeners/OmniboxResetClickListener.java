/*
 * Dialog button handler that closes its dialog and then gives the activity's omnibox tab a new
 * click handler.
 */
package app.browser.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class OmniboxResetClickListener implements DialogInterface.OnClickListener {

    public final NewBrowserActivity activity;

    public OmniboxResetClickListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NewBrowserActivity activity = this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        // The dialog is cancelled before the omnibox is touched, so it closes even if the field
        // check below throws.
        dialog.cancel();
        View omniBoxTab = activity.omniBox_tab;
        // omniBox_tab is a late-initialized view field and must be set before this button is
        // pressed.
        if (omniBoxTab == null) {
            Helpers.throwUninitialized("omniBox_tab");
            throw null;
        }
        // Replaces any earlier click handler on the tab with a BrowserNavClickListener built with
        // argument 1.
        omniBoxTab.setOnClickListener(new BrowserNavClickListener(activity, 1));
    }
}
