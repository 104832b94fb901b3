/*
 * Runs one of several unrelated click actions, chosen by the type given at construction, on a
 * target object whose class depends on that type. The targets are: 0 an AlertDialog, 1 a Dialog, 2
 * an EditProfileFragment, 3 a HomeFragment, and any other value a MediaListFragment. The target is
 * cast inside its branch, so pairing a type with a target of another class throws
 * ClassCastException at click time.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.auth.EditProfileFragment;
import com.calvetec.browser.ui.fragment.HomeFragment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;

import analytics.AppFonts;
import app.ui.click.ClickDialogFragment;
import app.filebrowser.MediaListFragment;
import app.fileexplorer.Utils;
import util.Helpers;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View it) {
        switch (type) {
            case 0: {
                AlertDialog dialog = (AlertDialog) target;
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(dialog, "$dialog"); //NON-NLS
                // Unlike dismiss, cancel also notifies the dialog's cancel listener when it closes
                // the dialog.
                dialog.cancel();
                break;
            }

            case 1: {
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            }

            case 2: { // EditProfileFragment
                EditProfileFragment fragment = (EditProfileFragment) target;
                int classInit = EditProfileFragment.classInit;
                Helpers.checkParamNotNull(fragment, "this$0"); //NON-NLS
                // This finishes the host activity, which takes the edit-profile screen down with
                // it. requireActivity throws if the fragment is detached.
                fragment.requireActivity().finish();
                break;
            }

            case 3: { // HomeFragment
                HomeFragment fragment = (HomeFragment) target;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Helpers.checkParamNotNull(fragment, "this$0"); //NON-NLS
                Bundle bundle = new Bundle();
                // Any exception in the analytics part is caught and printed, including the
                // NullPointerException from throw null when either AppFonts field is unset. The
                // dialog below therefore still opens when analytics fails.
                try {
                    if (AppFonts.sAppContext == null){
                        Helpers.throwUninitialized("sAppContext"); //NON-NLS
                        throw null;
                    }

                    FirebaseAnalytics analytics = AppFonts.mFirebaseAnalytics;
                    if (analytics == null) {
                        Helpers.throwUninitialized("mFirebaseAnalytics"); //NON-NLS
                        throw null;
                    }

                    analytics.logEvent("HamClick", bundle); //NON-NLS
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // The new dialog is stored in the fragment's field before it is shown, with no
                // tag, through the activity's fragment manager.
                fragment.dialog = new ClickDialogFragment();
                fragment.dialog.show(fragment.requireActivity().getSupportFragmentManager(), null);
                break;
            }

            default: { // MediaListFragment
                MediaListFragment fragment = (MediaListFragment) target;
                Helpers.checkParamNotNull(fragment, "this$0"); //NON-NLS
                // An empty selection does nothing. Otherwise the selected files and the fragment's
                // context go to Utils.shareFiles.
                if (!fragment.selectedFiles.isEmpty()) {
                    Utils utils = Utils.INSTANCE;
                    ArrayList<File> arrayList = fragment.selectedFiles;
                    Context context = fragment.requireContext();
                    Helpers.checkNotNullNamed(context, "requireContext()");
                    utils.shareFiles(arrayList, context);
                }
                break;
            }
        }
    }
}
