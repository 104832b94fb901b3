/*
 * Runs one of three app tasks chosen by kind, each on a target cast to the Activity type its
 * branch needs. Kind 6 replaces the shared AdManager dialog with a new one and, if AdManager
 * allows, lays it out, shows it and wires its title and two buttons. Kind 7 reads a stored launch
 * count and may ask the browser activity for its rate dialog. Kind 8 swaps the observed-files list
 * for its empty text by item count. All three touch views or dialogs, so run belongs on the UI
 * thread.
 */
package androidx.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.preference.PreferenceManager;

import com.calvetec.adsdk.data.model.adresponse.AdResponse;
import com.calvetec.adsdk.data.model.adresponse.App;
import com.calvetec.browser.R;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.ObservedFilesActivity;

import app.adapter.FileListAdapter;

import app.listeners.ActionClickListener;
import app.listeners.AdManager;
import app.listeners.ExitClickListener;

import analytics.AppFonts;

import util.Helpers;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable1G implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Kinds 6 to 8 are the app's; any other kind does nothing. (The other kinds were Room and
        // SDK internals; those libraries run their own.)
        switch (kind) {
            case 6:
                // Builds and shows the full-screen redirect dialog
                Activity context = (Activity) target;
                // The new Dialog is stored in the shared AdManager.dialog before the canShowDialog
                // check, so the previous dialog reference is replaced even when nothing is shown.
                AdManager.dialog = new Dialog(context);
                if (AdManager.INSTANCE.canShowDialog(context)) {
                    Dialog dialog = AdManager.dialog;
                    if (dialog != null) {
                        dialog.setContentView(R.layout.app_open_dialog);
                    }
                    Window window = null;
                    Dialog dialog2 = AdManager.dialog;
                    if (dialog2 != null) {
                        window = dialog2.getWindow();
                    }
                    Helpers.checkNotNull(window);
                    window.setLayout(-1,-1);

                    Dialog dialog3 = AdManager.dialog;
                    window = null;
                    if (dialog3 != null) {
                        window = dialog3.getWindow();
                    }
                    Helpers.checkNotNull(window);
                    window.setBackgroundDrawableResource(17170445);

                    Dialog dialog4 = AdManager.dialog;
                    if (dialog4 != null) {
                        // setCancelable(false) stops the back key from cancelling the dialog.
                        dialog4.setCancelable(false);
                    }
                    Dialog showDialog = AdManager.dialog;
                    if (showDialog != null) {
                        // The dialog is shown before its views are looked up and filled, so the
                        // title text and click listeners are set on a dialog already on screen.
                        showDialog.show();
                    }

                    AppCompatTextView appCompatTextView = null;
                    Dialog dialog5 = AdManager.dialog;
                    AppCompatTextView showDialog2 = appCompatTextView;
                    if (dialog5 != null) {
                        showDialog2 = dialog5.findViewById(R.id.tvTitleDialog);
                    }
                    AppCompatTextView appCompatTextView2 = showDialog2;
                    if (appCompatTextView2 != null) {
                        // The title comes from the ad response's app redirect description; a
                        // missing response, app or description each gives an empty title.
                        AdResponse adResponse = AdManager.config.adResponse;
                        String description = null;
                        if (adResponse != null) {
                            App app = adResponse.getApp();
                            if (app != null) {
                                description = app.getRedirectLinkDescription();
                            }
                        }
                        String text = description;
                        if (description == null) {
                            text = "";
                        }
                        appCompatTextView2.setText(text);
                    }
                    Dialog dialog7 = AdManager.dialog;
                    AppCompatButton appCompatButton = null;
                    if (dialog7 != null) {
                        appCompatButton = dialog7.findViewById(R.id.btnOpen);
                    }
                    AppCompatButton appCompatButton2 = appCompatButton;
                    if (appCompatButton2 != null) {
                        // The open button gets a new ActionClickListener for this activity with 0
                        // as its second argument, while the close button shares the single
                        // ExitClickListener instance.
                        appCompatButton2.setOnClickListener(new ActionClickListener(context, 0));
                    }
                    Dialog dialog9 = AdManager.dialog;
                    AppCompatImageView appCompatImageView = null;
                    if (dialog9 != null) {
                        appCompatImageView = dialog9.findViewById(R.id.closeBtn);
                    }
                    AppCompatImageView appCompatImageView2 = appCompatImageView;
                    if (appCompatImageView2 != null) {
                        appCompatImageView2.setOnClickListener(ExitClickListener.INSTANCE);
                    }
                }
                return;
            case 7:
                // Shows the rate dialog when the stored launch count is a non-zero multiple of three
                NewBrowserActivity activity = (NewBrowserActivity) target;
                // The preferences object is cached in the static AppFonts.preferences and is
                // created from the activity only on first use, so later runs reuse it.
                if (AppFonts.preferences == null) {
                    AppFonts.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                }
                SharedPreferences sp = AppFonts.preferences;
                Integer val = null;
                if (sp != null) {
                    val = sp.getInt("SHOW_RATE_WITH_LAUNCH", 0);
                }
                Helpers.checkNotNull(val);
                int i = val;
                // Example: counts of 3, 6 and 9 show the dialog, while 4 does not, and neither
                // does 0, which is the default when the key is missing.
                if (i != 0 && (i % 3) == 0) {
                    activity.showRateDialog();
                }
                return;
            case 8:
                // Shows the empty text instead of the list when the adapter has no items
                {
                    ObservedFilesActivity activity2 = (ObservedFilesActivity) target;
                    Helpers.checkNotNullParameter(activity2, "this$0");
                    FileListAdapter fileAdapterHolder = activity2.fileAdapter;
                    boolean isEmpty = false;
                    // A null adapter leaves isEmpty false, so the list is made visible and the
                    // empty text hidden.
                    if (fileAdapterHolder != null) {
                        if (fileAdapterHolder.getItemCount() == 0)
                            isEmpty = true;
                    }
                    if (isEmpty) {
                        // recyclerView is null-checked before its visibility changes, and the
                        // empty text is looked up by id through findCachedViewById.
                        View view = activity2.recyclerView;
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        ((TextView) activity2.findCachedViewById(R.id.tvEmptyText)).setVisibility(View.VISIBLE);
                    } else {
                        View view = activity2.recyclerView;
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                        ((TextView) activity2.findCachedViewById(R.id.tvEmptyText)).setVisibility(View.GONE);
                    }
                }
                return;
            default:
                return;
        }
    }
    /**
     * Arguments come target first, then kind. The target's type is checked only by the cast in
     * run, so it must match the branch for that kind.
     */
    public DelegatingRunnable1G(final Object ob, final int k) { target=ob; kind=k; }
}
