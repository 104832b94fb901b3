/*
 * Writes "profileStandard" under the "profile" preference key, reloads the web view and cancels
 * the dialog. These are the same steps ProfileDialogClickListener2 takes for "profileTrusted".
 */
package app.browser.listeners;

import static util.Helpers.throwIfParamNull;
import static util.Helpers.throwUninitialized;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

/**
 * Stores the standard profile, reloads the page and closes the dialog.
 */
public final  class StandardProfileClickListener implements View.OnClickListener {

    public final NewBrowserActivity activity;
    public final AlertDialog dialog;

    public StandardProfileClickListener(NewBrowserActivity newBrowserActivity, AlertDialog alertDialog) {
        this.activity = newBrowserActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        NewBrowserActivity newBrowserActivity = this.activity;
        Dialog dialog = this.dialog;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        throwIfParamNull(newBrowserActivity, "this$0");
        throwIfParamNull(dialog, "$dialog");
        SharedPreferences sharedPreferences = newBrowserActivity.sp;
        // Without a preferences object, throwUninitialized reports "sp" and none of the three
        // steps run.
        if (sharedPreferences != null) {
            // apply() updates the in-memory preferences at once, so the reload right after it can
            // read the new profile.
            sharedPreferences.edit().putString("profile", "profileStandard").apply();
            newBrowserActivity.getWebView().reload();
            dialog.cancel();
            return;
        }
        throwUninitialized("sp");
        throw null;
    }
}
