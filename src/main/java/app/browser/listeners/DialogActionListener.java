/*
 * Handles dialog-related clicks, with the branch chosen by action. Code 0 restyles the window
 * status bar and stores the private-tab flag, code 1 cancels a dialog and reloads the page, and
 * any other code opens the options menu for one download. target and payload are cast per branch.
 * The two-argument constructor fixes action to 1.
 */
package app.browser.listeners;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.data.model.download.DownloadFileInfo;
import com.calvetec.browser.foss.activity.NewBrowserActivity;

import analytics.AppFonts;
import app.history.DownloadsAdapter;
import kotlin.jvm.internal.Ref;

import util.Helpers;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Values other than 0 and 1 reach the download-options branch.
     */
    public final int action;
    public final Object payload;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                NewBrowserActivity activity=(NewBrowserActivity)target;
            
                Ref.BooleanRef normal=(Ref.BooleanRef)payload;
            
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity, "this$0");
                Helpers.checkParamNotNull(normal, "$normal");
                Window window = activity.getWindow();
                // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
                // needs to take effect. 67108864 is FLAG_TRANSLUCENT_STATUS, cleared so the
                // translucent bar does not cover the color.
                window.addFlags(Integer.MIN_VALUE);
                window.clearFlags(67108864);
                window.setStatusBarColor(activity.getResources().getColor(2131100499));
                // 0 clears every system UI visibility flag.
                window.getDecorView().setSystemUiVisibility(0);
                AppFonts appFonts = AppFonts.INSTANCE;
                Context applicationContext = activity.getApplicationContext();
                Helpers.checkNotNullNamed(applicationContext, "applicationContext");
                // Stored as true on every click, whatever normal holds.
                appFonts.saveBoolean(applicationContext, "isTabPrivateMode", Boolean.valueOf(true));
                // normal is a shared mutable box. The first click that finds it true calls
                // setPrivateMode(false) and flips it to false, so later clicks skip this step.
                if (normal.element) {
                    activity.setPrivateMode(false);
                    normal.element = false;
                }
                return;
            }
            case 1: {
                AlertDialog alertDialog=(AlertDialog)payload;
            
                NewBrowserActivity browserActivity=(NewBrowserActivity)target;
            
                NewBrowserActivity.Companion companion2 = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(alertDialog, "$dialog");
                Helpers.checkParamNotNull(browserActivity, "this$0");
                // The dialog is cancelled before the reload starts.
                alertDialog.cancel();
                browserActivity.getBrowserController().reload();
                return;
            }
            default: {
                DownloadsAdapter downloadsAdapter=(DownloadsAdapter)target;
            
                DownloadFileInfo downloadFileInfo=(DownloadFileInfo)payload;
            
                Helpers.checkParamNotNull(downloadsAdapter, "this$0");
                Helpers.checkParamNotNull(downloadFileInfo, "$data");
                // The clicked view is required because it anchors the options menu.
                Helpers.checkNotNullNamed(view, "it");
                downloadsAdapter.showOptionsMenu(view, downloadFileInfo, true);
                return;
            }
        }
    }

    public DialogActionListener(Object target,Object payload,int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Equivalent to calling the general constructor with (activity, dialog, 1).
     */
    public DialogActionListener(AlertDialog dialog,NewBrowserActivity activity) {
        action = 1;
        payload = dialog;
        target = activity;
    }
}
