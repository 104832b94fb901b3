/*
 * Dialog button handler that only cancels the dialog it belongs to. The shared instance holds no
 * state, so one object can serve every dialog.
 */
package app.browser.listeners;

import android.content.DialogInterface;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        NewBrowserActivity.Companion companion = NewBrowserActivity.companion;
        dialog.cancel();
    }
}
