/*
 * Dispatches click handling for several unrelated screens through one listener class. The
 * constructor pairs a target object with an integer kind, and onClick casts target to the type
 * that kind requires and runs that screen's action. Kinds 0 through 5 cover an ad redirect link,
 * the auth bottom sheet, home voice search, the tools file manager, audio sharing and PDF back
 * navigation; any other kind treats target as a FileListFragment. Each analytics logging step is
 * wrapped so that a failure only prints a stack trace and the screen action still runs.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.auth.ui.AuthBottomSheet;
import app.filebrowser.FileListFragment;
import app.fileexplorer.Utils;

import com.calvetec.adsdk.data.model.adresponse.AdResponse;
import com.calvetec.adsdk.data.model.adresponse.App;
import com.calvetec.browser.ui.fragment.HomeFragment;
import com.calvetec.browser.ui.fragment.ToolsFragment;
import com.example.fileexplorer.activity.AudioPickActivity;
import com.example.fileexplorer.activity.PdfViewActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.utils.Logger;

import analytics.AppFonts;

import java.io.File;
import java.util.ArrayList;

import util.Helpers;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. It must match the runtime type of target, or the cast in that
     * branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens the ad response's redirect link in a VIEW intent. If the ad response, its
        // app or its link is null, the link falls back to an empty string. Any exception from
        // parsing the link or starting the activity becomes a short toast instead of propagating.
        if (this.kind == 0) {
            Activity activity = (Activity) this.target;
            Helpers.checkParamNotNull(activity, "$context");

            try {
                AdResponse response = AdManager.config.adResponse;
                App app;
                String redirectLink;
                if (response == null || (app = response.getApp()) == null || (redirectLink = app.getRedirectLink()) == null) {
                    redirectLink = "";
                }
                startActivityLogged(activity, new Intent("android.intent.action.VIEW", Uri.parse(redirectLink)));
            } catch (Exception e) {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (this.kind == 1) {
            // Kind 1 records that the user chose to decide later, then closes the sheet.
            com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheet = (AuthBottomSheet) this.target;
            AuthBottomSheet.Companion companion = AuthBottomSheet.Companion;
            Helpers.checkParamNotNull(bottomSheet, "this$0");
            Bundle bundle = new Bundle();
            bundle.putString("status", "later");

            try {
                if (AppFonts.sAppContext == null) {
                    Helpers.throwUninitialized("sAppContext");
                    // The throw null is reached only if the helper returns normally. Either way
                    // the exception lands in the catch below, so missing analytics setup never
                    // stops the dismiss call.
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics = AppFonts.mFirebaseAnalytics;
                if (firebaseAnalytics == null) {
                    Helpers.throwUninitialized("mFirebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics.logEvent("DefaultBrowser", bundle);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            bottomSheet.dismiss();
            return;
        }
        if (this.kind == 2) {
            HomeFragment homeFragment = (HomeFragment) this.target;
            HomeFragment.Companion companion2 = HomeFragment.Companion;
            Helpers.checkParamNotNull(homeFragment, "this$0");
            Bundle bundle2 = new Bundle();
            bundle2.putString("source", "microphone");

            try {
                if (AppFonts.sAppContext == null) {
                    Helpers.throwUninitialized("sAppContext");
                    throw null;
                }
                FirebaseAnalytics firebaseAnalytics2 = AppFonts.mFirebaseAnalytics;
                if (firebaseAnalytics2 == null) {
                    Helpers.throwUninitialized("mFirebaseAnalytics");
                    throw null;
                }
                firebaseAnalytics2.logEvent("Search", bundle2);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // Voice search runs with the search overlay expanded. When the overlay is collapsed it
            // is toggled open first; when it is already expanded, only voice search starts.
            if (HomeFragment.isExpanded) {
                homeFragment.startVoiceSearch();
                return;
            } else {
                homeFragment.toggleSearchOverlay();
                homeFragment.startVoiceSearch();
                return;
            }
        }
        if (this.kind == 3) {
            ToolsFragment toolsFragment = (ToolsFragment) this.target;
            int i = ToolsFragment.DEFAULT_VALUE;
            Helpers.checkParamNotNull(toolsFragment, "this$0");
            // Kind 3 with storage permission granted logs the file manager click and opens the
            // option handler. Without permission, this click only makes a permission request and
            // opens nothing.
            if (toolsFragment.hasStoragePermission()) {
                Bundle bundle4 = new Bundle();
                bundle4.putString("Name", "download");

                try {
                    if (AppFonts.sAppContext == null) {
                        Helpers.throwUninitialized("sAppContext");
                        throw null;
                    }
                    FirebaseAnalytics firebaseAnalytics3 = AppFonts.mFirebaseAnalytics;
                    if (firebaseAnalytics3 == null) {
                        Helpers.throwUninitialized("mFirebaseAnalytics");
                        throw null;
                    }
                    firebaseAnalytics3.logEvent("FileManagerClick", bundle4);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                toolsFragment.getOptionHandler().open();
                return;
            }
            toolsFragment.requestStoragePermission();
            return;
        }
        if (this.kind == 4) {
            AudioPickActivity audioPickActivity = (AudioPickActivity) this.target;
            Helpers.checkParamNotNull(audioPickActivity, "this$0");
            // Kind 4 shares the selected audio paths only when at least one is selected; an empty
            // selection makes the click a no-op.
            if (!audioPickActivity.selectedPaths.isEmpty()) {
                Utils.INSTANCE.shareFiles(audioPickActivity.selectedPaths, audioPickActivity);
                return;
            }
            return;
        }
        if (this.kind == 5) {
            PdfViewActivity pdfViewActivity = (PdfViewActivity) this.target;
            int i2 = PdfViewActivity.DEFAULT_FLAG;
            Helpers.checkParamNotNull(pdfViewActivity, "this$0");
            // Kind 5 makes the click act exactly like the system back button.
            pdfViewActivity.onBackPressed();
            return;
        }
        // Every kind not matched above, including negative values, lands here and is read as a
        // file list share.
        FileListFragment fileListFragment = (FileListFragment) this.target;
        Helpers.checkParamNotNull(fileListFragment, "this$0");
        if (!fileListFragment.selectedFiles.isEmpty()) {
            Utils utils = Utils.INSTANCE;
            ArrayList<File> arrayList = fileListFragment.selectedFiles;
            Context requireContext = fileListFragment.requireContext();
            // requireContext throws if the fragment is detached, so the share only proceeds with a
            // live context.
            Helpers.checkNotNullNamed(requireContext, "requireContext()");
            utils.shareFiles(arrayList, requireContext);
        }
    }

    /**
     * Logs a fixed debug line before every attempt, then starts the intent on the given activity.
     * A null intent is logged but otherwise ignored.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
