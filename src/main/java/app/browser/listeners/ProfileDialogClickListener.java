/*
 * Button handler for a profile dialog, with its action chosen by mode. Mode 0 saves
 * "profileProtected" under the "profile" preference, reloads the page and cancels the dialog. Any
 * other mode calls setProfileDefaults(true) on the web view and cancels the dialog.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class ProfileDialogClickListener implements View.OnClickListener {
    public final NewBrowserActivity activity;
    public final AlertDialog dialog;
    public final int mode;

    public ProfileDialogClickListener(NewBrowserActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                NewBrowserActivity activity = this.activity;
                Dialog dialog = this.dialog;
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(dialog, "$dialog");
                // If sp is null, Helpers.throwUninitialized is called and the following throw null
                // ends the method in any case, so edit is never reached on a null sp.
                SharedPreferences preferences = activity.sp;
                if (preferences == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the reload right after can already read "profileProtected".
                preferences.edit().putString("profile", "profileProtected").apply();
                activity.getWebView().reload();
                dialog.cancel();
                break;

            default:
                NewBrowserActivity activity1 = this.activity;
                Dialog dialog1 = this.dialog;
                NewBrowserActivity.Companion companion1 = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity1, "this$0");
                Helpers.checkParamNotNull(dialog1, "$dialog");
                // This branch does not touch sp. The dialog is cancelled only after
                // setProfileDefaults returns.
                activity1.getWebView().setProfileDefaults(true);
                dialog1.cancel();
                break;
        }
    }
}
