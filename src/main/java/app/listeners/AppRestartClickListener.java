/*
 * Restarts the app when a dialog button is clicked: onClick relaunches the package's launch
 * activity in a fresh task and then ends the process. The static wrapper logs the start call,
 * passes the intent to an ad-click check and only then starts the activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import util.Helpers;

/**
 * Shared click listener: target is an Activity and the app is restarted. (Kind 0 was an ad-SDK
 * consent internal; the SDK runs its own.)
 */
public final class AppRestartClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public AppRestartClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every kind value, zero included, reaches the default branch.
        switch (kind) {
            default -> {
                // The target must be an Activity, because it is cast to Activity next; any other
                // Context throws ClassCastException.
                Context context = (Context) target;
                Helpers.checkParamNotNull(context, "$context");
                // Relaunch the app from its launch activity, then end the current process
                Activity activity = (Activity) context;
                PackageManager packageManager = activity.getPackageManager();
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, and the null check below rejects that case.
                Intent pm = packageManager.getLaunchIntentForPackage(activity.getPackageName());
                Helpers.throwIfNull(pm);
                // makeRestartActivityTask marks the intent to start a new task and clear the
                // existing one, so the relaunch replaces the current back stack.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context,
                        Intent.makeRestartActivityTask(pm.getComponent()));
                // The process ends straight after the start request, without returning to the
                // dialog.
                System.exit(0);
            }
        }
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped without logging a click check or starting anything.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.applovin");
        context.startActivity(intent);
    }
}
