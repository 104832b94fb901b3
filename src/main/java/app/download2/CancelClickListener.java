/*
 * Shared dialog button handler that cancels whichever dialog it is attached to, whatever button is
 * pressed.
 */
package app.download2;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public static final CancelClickListener INSTANCE = new CancelClickListener();

    private CancelClickListener() {

    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }

}
