/*
 * Shared dialog button handler: it passes the dialog through Helpers.checkParamNotNull and cancels
 * it, and the button index passed in is ignored.
 */
package app.download2;

import android.content.DialogInterface;

import util.Helpers;

public final class DialogCancelOnClickListener implements DialogInterface.OnClickListener {

    public static final DialogCancelOnClickListener INSTANCE = new DialogCancelOnClickListener();

    private DialogCancelOnClickListener() {

    }

    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        Helpers.checkParamNotNull(dialog, "dialog");
        dialog.cancel();
    }

}
