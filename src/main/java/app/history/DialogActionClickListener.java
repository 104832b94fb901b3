/*
 * Handles clicks for three unrelated views, picked by the mode given at construction. Mode 0
 * passes the tapped MenuEntity to the MenuAdapter's listener. Mode 1 logs a reload event, reloads
 * the browser's web view and dismisses the dialog. Any other mode opens the storage screen's
 * search input.
 */
package app.history;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.calvetec.browser.data.model.menu.MenuEntity;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.InternalStorageActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.binding.ListLayoutBinding;
import app.ui.click.ClickDialogFragment;
import views.ViewUtils;
import analytics.AppFonts;
import util.Helpers;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public DialogActionClickListener(Object owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // mode decides how owner and payload are interpreted
        switch (mode) {
            // Owner is the MenuAdapter and payload the row's MenuEntity; the adapter's listener
            // decides what the item does.
            case 0:
                MenuAdapter owner = (MenuAdapter) this.owner;
                MenuEntity payload = (MenuEntity) this.payload;
                owner.listener.onMenuItemClick(payload);
                return;
            // Mode 1 expects a NewBrowserActivity owner and a ClickDialogFragment payload.
            case 1:
                NewBrowserActivity activity = (NewBrowserActivity) this.owner;
                DialogFragment dialogFragment = (ClickDialogFragment) this.payload;
                Bundle bundle = new Bundle();
                bundle.putString("Name", "reload");
                // Missing analytics state throws inside this try and is caught, so the click only
                // prints a stack trace and the reload below still runs.
                try {
                    if (AppFonts.sAppContext != null) {
                        FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent("HamFeatureClick", bundle);
                        } else {
                            Helpers.throwUninitialized("mFirebaseAnalytics");
                            throw null;
                        }
                    } else {
                        Helpers.throwUninitialized("sAppContext");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.getWebView().reload();
                // getDialog can return null, so dismiss is guarded; the click ends here either
                // way.
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            // Owner must be an InternalStorageActivity and payload its ListLayoutBinding. The
            // input takes focus before the keyboard is shown, then searchBar becomes GONE (8) and
            // footer VISIBLE (0).
            default:
                InternalStorageActivity internalStorageActivity = (InternalStorageActivity) this.owner;
                ListLayoutBinding listLayoutBinding = (ListLayoutBinding) this.payload;
                listLayoutBinding.searchInput.requestFocus();
                EditText editText = listLayoutBinding.searchInput;
                ViewUtils.showKeyboard(editText);
                listLayoutBinding.searchBar.setVisibility(8);
                listLayoutBinding.footer.setVisibility(0);
                return;
        }
    }
}
