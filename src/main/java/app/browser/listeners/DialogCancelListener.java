/*
 * Cancels the dialog it is attached to, whichever button is pressed. It holds no state, so one
 * shared INSTANCE serves any dialog.
 */
package app.browser.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener{

    public static final DialogCancelListener INSTANCE = new DialogCancelListener();
    public DialogCancelListener(){

    }
    @Override
    public void onClick(DialogInterface dialog_, int number) {

        dialog_.cancel();
    }
}
