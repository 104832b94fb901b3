/*
 * Shared dialog button handler that passes the dialog through Helpers.checkParamNotNull and then
 * cancels it, whatever button is pressed.
 */
package app.download2;

import android.content.DialogInterface;

import util.Helpers;

public final class DialogCancelAction implements DialogInterface.OnClickListener {

    public static final DialogCancelAction INSTANCE = new DialogCancelAction();

    private DialogCancelAction() {

    }

    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
        Helpers.checkParamNotNull(dialog, "dialog");
        dialog.cancel();
    }

}
