/*
 * Closes a dialog on click, with a side effect picked by type. Type 0 resets a stored rate-dialog
 * count and dismisses the dialog. Any other type hides the keyboard through an edit text and
 * cancels the dialog. target is cast per branch, to AppFonts or EditText.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import analytics.AppFonts;
import util.Helpers;
import app.download2.DialogUtils;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final NewBrowserActivity activity;
    public final Dialog dialog;

    public DialogDismissClickListener(Object target, NewBrowserActivity activity, Dialog dialog, int type) {
        this.type = type;
        this.target = target;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                AppFonts appFonts = (AppFonts) this.target;
                NewBrowserActivity browserActivity = this.activity;
                Dialog rateDialog = this.dialog;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(appFonts, "$this_apply");
                Helpers.checkParamNotNull(browserActivity, "this$0");
                Helpers.checkParamNotNull(rateDialog, "$dialog");
                // The count is stored as 0 through this AppFonts instance before the dialog is
                // dismissed.
                appFonts.putPref(browserActivity, "DISPLAY_RATE_DIALOG_COUNT", 0);
                rateDialog.dismiss();
                return;
            }
            default: {
                EditText editText = (EditText) this.target;
                NewBrowserActivity browserActivity = this.activity;
                // The field is typed Dialog, but this branch casts it to AlertDialog, so an
                // AlertDialog must be supplied for non-zero types.
                AlertDialog dialogSubMenu = (AlertDialog) this.dialog;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(browserActivity, "this$0");
                Helpers.checkParamNotNull(dialogSubMenu, "$dialogSubMenu");
                // The keyboard is hidden before the cancel, using the edit text passed as target.
                DialogUtils.hideKeyboard(editText, browserActivity);
                dialogSubMenu.cancel();
                return;
            }
        }
    }
}
