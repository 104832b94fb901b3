/*
 * Handles the end of an in-app review request. On success, the ReviewInfo from the task launches
 * the review flow on the activity, and a listener on that flow's task shows a thanks toast. On
 * failure, the user is sent to a store page instead: a VIEW intent is built from a string resource
 * followed by the package name, and a second resource is tried if nothing handles the first. Both
 * starts go through a static wrapper.
 */
package app.browser.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import app.listeners.ConsentUpdateFailureAndReviewListener;

/**
 * Told when the in-app review request ends; manager is the ReviewManager and activity the
 * NewBrowserActivity.
 * (The player callback merged in here was a library internal and is gone.)
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
    public final Object manager;
    public final Object activity;

    /**
     * The first argument must be a ReviewManager and the second a NewBrowserActivity, because
     * onComplete casts them and a mismatch only throws ClassCastException there.
     */
    public ReviewRequestListener(Object obj, Object obj2) {
        this.manager = obj;
        this.activity = obj2;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ReviewManager manager = (ReviewManager) this.manager;
        NewBrowserActivity newBrowserActivity = (NewBrowserActivity) this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        // getResult is read only on success, because a failed Task throws from getResult instead
        // of giving a ReviewInfo.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // The library starts its dialog activity; the toast is attached to the task it returns.
            manager.launchReviewFlow(newBrowserActivity, reviewInfo).addOnCompleteListener(new ConsentUpdateFailureAndReviewListener(newBrowserActivity));
            return;
        }
        // The package name is appended directly to the resource string, so the resource text must
        // end where the id belongs.
        Uri parse = Uri.parse(newBrowserActivity.getString(2131952801) + newBrowserActivity.getPackageName());
        Intent intent2 = new Intent("android.intent.action.VIEW", parse);
        try {
            // Only ActivityNotFoundException from this first start is caught; if the second start
            // also fails, its exception propagates from onComplete.
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(newBrowserActivity, intent2);
        } catch (ActivityNotFoundException unused) {
            // no handler for the first link, open the second one instead
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(newBrowserActivity,
                    new Intent("android.intent.action.VIEW",
                            Uri.parse(newBrowserActivity.getString(2131952804) + newBrowserActivity.getPackageName())));
        }
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.applovin");
        activity.startActivity(intent);
    }

    /**
     * Logs the call and returns at once for a null intent; otherwise passes the intent to
     * BrandSafetyUtils.detectAdClick with the "com.applovin" tag before starting it on the given
     * context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.applovin");
        context.startActivity(intent);
    }
}
