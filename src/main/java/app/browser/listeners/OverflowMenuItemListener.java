/*
 * Handles rows of the overflow menu list. The dialog is always closed first, then the row position
 * picks the action: settings, the help page, the system downloads screen or leaving the app. Row 3
 * and rows above 4 only close the dialog.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.safedk.android.utils.Logger;

import app.download2.ActivityLauncher;
import app.download2.DialogUtils;

public final class OverflowMenuItemListener implements AdapterView.OnItemClickListener{

    public final AlertDialog dialog;
    public final NewBrowserActivity activity;


    public OverflowMenuItemListener(AlertDialog dialog,NewBrowserActivity activity1)
    {
        this.dialog = dialog;
        this.activity  = activity1;


    }




    @Override
    public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
        Dialog dialog_overflow = dialog;
        dialog_overflow.cancel();
        switch (position) {
            case 0: {
                activity.showSettingsMenu();

                break;
            }
            case 1:
                ActivityLauncher.openUrl(activity, Uri.parse("https://help.example/browser/wiki"));

                break;

            case 2: {
                // The downloads screen is opened by its system action, so whichever app on the
                // device handles that action is started.
                Intent downloadManager_ = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                safeStartActivity(activity, downloadManager_);
                break;
            }
            case 4: {
                // prepareExit runs before DialogUtils.exit, so the activity's own exit steps
                // finish before the exit helper is called.
                activity.prepareExit();
                DialogUtils.exit(activity);

            }
        }
    }

    // logs the call before starting the activity; a null intent is ignored
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
