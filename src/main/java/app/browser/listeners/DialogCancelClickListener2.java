/*
 * Shared single-instance dialog button handler that cancels whatever dialog it is attached to,
 * whichever button was pressed.
 */
package app.browser.listeners;

import android.content.DialogInterface;

public final class DialogCancelClickListener2 implements DialogInterface.OnClickListener {
    public static final DialogCancelClickListener2 instance = new DialogCancelClickListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultValue = DownloadCompleteReceiver.DEFAULT_VALUE;
        dialog.cancel();
    }
}
