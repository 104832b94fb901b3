/*
 * Dispatches clicks for three screens through one listener class that pairs a target object with
 * an integer kind. The home screen's restart action finishes a downloaded in-app update, the image
 * editor's button shows its shape tool dialog, and the More screen opens the WhatsApp file screen.
 * startActivityLogged logs a fixed debug line before launching an intent.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calvetec.browser.ui.fragment.HomeFragment;
import com.example.fileexplorer.activity.ImageEditActivity;
import com.example.fileexplorer.activity.MoreActivity;
import com.example.fileexplorer.activity.WhatsappActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.safedk.android.utils.Logger;

import util.Helpers;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The meaning of target depends on kind: 0 HomeFragment, 1 ImageEditActivity. Any
        // other value is treated as a MoreActivity, so a wrong pairing fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                HomeFragment homeFragmentBase = (HomeFragment) this.target;
                Helpers.checkParamNotNull(homeFragmentBase, "this$0");
                AppUpdateManager updateManager = homeFragmentBase.updateManager;
                // The update manager must exist by the time this restart action is clicked. If it
                // is null, the click fails here before completeUpdate, which would install the
                // downloaded update and restart the app.
                Helpers.throwIfNull(updateManager);
                updateManager.completeUpdate();
                return;
            case 1:
                ImageEditActivity imageEditActivity = (ImageEditActivity) this.target;
                int i = ImageEditActivity.DEFAULT_INDEX;
                Helpers.checkParamNotNull(imageEditActivity, "this$0");
                DialogFragment shapeTool = imageEditActivity.shapeTool;
                // Without a shape tool dialog the click does nothing. With one, the dialog is
                // shown on the activity's fragment manager under its current tag, which is null if
                // it was never given one.
                if (shapeTool != null) {
                    FragmentManager supportFragmentManager = imageEditActivity.getSupportFragmentManager();
                    Fragment shapeToolFragment = imageEditActivity.shapeTool;
                    shapeTool.show(supportFragmentManager, shapeToolFragment != null ? shapeToolFragment.getTag() : null);
                    return;
                }
                return;
            default:
                MoreActivity moreActivity = (MoreActivity) this.target;
                int i2 = MoreActivity.DEFAULT_FLAG;
                Helpers.checkParamNotNull(moreActivity, "this$0");
                new Bundle().putString("FileManager_More", "Whatsapp");
                startActivityLogged(moreActivity, new Intent(moreActivity, (Class<?>) WhatsappActivity.class));
                return;
        }
    }

    /**
     * Starts the intent from any context after logging a fixed debug line. A null intent is
     * skipped after the log, so nothing is launched.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
