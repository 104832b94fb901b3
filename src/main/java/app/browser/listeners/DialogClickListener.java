/*
 * Handles a dialog button press. Action 0 runs a stored Runnable; any other action calls proceed()
 * on a stored SslErrorHandler, so the WebView continues loading despite the certificate error. The
 * dialog and button index passed in are not used.
 */
package app.browser.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(DialogInterface di, int i) {
        switch(action) {
            case 0: {
                // Action 0 expects target to be a Runnable; other actions expect an
                // SslErrorHandler.
                Runnable okAction = (Runnable)target;
            
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(okAction, "$okAction");
                okAction.run();
                return;
            }
            default: {
                SslErrorHandler handler=(SslErrorHandler)target;
            
                // Unlike the Runnable branch, this branch performs no null check before the call.
                handler.proceed();
                return;
            }
        }
    }

    /**
     * target must match the type that action expects, or onClick throws ClassCastException.
     */
    public DialogClickListener(Object target,int action) {
        this.action = action;
        this.target = target;
    }
}
