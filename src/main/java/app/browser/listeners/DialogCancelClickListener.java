/*
 * Shared dialog button handler whose only effect is to cancel the dialog the button belongs to,
 * whichever shared instance is used.
 */
package app.browser.listeners;

import android.content.DialogInterface;

import com.calvetec.browser.foss.activity.NewBrowserActivity;


public final class DialogCancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared instances for kinds 0 and 1, so callers can reuse them instead of building new
     * listeners.
     */
    public static final DialogCancelClickListener ACTIVITY_CANCEL = new DialogCancelClickListener(0);

    public static final DialogCancelClickListener FILE_CANCEL = new DialogCancelClickListener(1);

    public final int kind;

    public DialogCancelClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches call cancel, so any kind value, including values other than 0 and 1, ends
        // the same way. cancel also fires the dialog's OnCancelListener, if one is set.
        switch (kind) {
            case 0: {
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                dialog.cancel();
                break;
            }
            default: {
                dialog.cancel();
                break;
            }
        }
    }
}
