/*
 * Dismiss callback for dialogs tied to NewBrowserActivity. When a dialog closes, it only checks
 * that the captured activity is non-null and changes no other state.
 */
package app.browser.listeners;

import android.content.DialogInterface;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class BrowserDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Set once in the constructor and never reassigned, so the listener keeps this activity alive
     * for as long as the dialog holds the listener.
     */
    public final NewBrowserActivity activity;

    public BrowserDismissListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        NewBrowserActivity activity = this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
    }
}
