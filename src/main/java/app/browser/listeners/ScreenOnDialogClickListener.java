/*
 * Button handler for a settings dialog, with its action chosen by mode. Mode 0 saves
 * "profileChanged" under "profile", reloads the page and cancels the dialog. Any other mode flips
 * the "sp_screenOn" preference, refreshes the activity's settings, shows a restart dialog and
 * cancels this dialog.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.download2.DialogUtils;
import util.Helpers;

public final class ScreenOnDialogClickListener implements View.OnClickListener {
    public final NewBrowserActivity activity;
    public final AlertDialog dialog;
    public final int mode;

    public ScreenOnDialogClickListener(NewBrowserActivity activity, AlertDialog dialog, int mode) {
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
                SharedPreferences preferences = activity.sp;
                if (preferences == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                // apply makes the new profile visible in memory at once, so the reload that
                // follows already sees "profileChanged".
                preferences.edit().putString("profile", "profileChanged").apply();
                activity.getWebView().reload();
                dialog.cancel();
                break;

            default:
                NewBrowserActivity activity1 = this.activity;
                Dialog dialog1 = this.dialog;
                NewBrowserActivity.Companion companion1 = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity1, "this$0");
                Helpers.checkParamNotNull(dialog1, "$dialog");
                SharedPreferences preferences1 = activity1.sp;
                if (preferences1 == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                // sp is read twice and each read is checked separately. The editor comes from the
                // first read, and the current value comes from the second.
                SharedPreferences.Editor editor = preferences1.edit();
                SharedPreferences prefs = activity1.sp;
                if (prefs == null) {
                    Helpers.throwUninitialized("sp");
                    throw null;
                }
                // A missing key reads as false, so the first press stores true. Each later press
                // inverts the stored value, for example true becomes false.
                boolean booleanValue = prefs.getBoolean("sp_screenOn", false);
                editor.putBoolean("sp_screenOn", !booleanValue).apply();
                // The refresh and the restart prompt run after apply, which has already updated
                // the in-memory value they may read.
                activity1.refreshSettings();
                DialogUtils.showRestartDialog(activity1);
                dialog1.cancel();
                break;
        }
    }
}
