package tasks;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.calvetec.adsdk.R;
import com.calvetec.adsdk.ads.AppOpenAdManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.text.StringsKt;

import app.ads.AppOpenFullScreenCallback;

import app.ads.BypassableActivity;

import app.logging.AdLogger;

import util.Helpers;

/**
 * Runs one of several deferred actions, selected by kind. (Kinds 0 to 4 were fragment, window and
 * AppLovin internals; those libraries run their own.)
 */
public final class TaskRunnable implements Runnable {
    /**
     * The types of first and second depend on kind; a mismatch fails with ClassCastException in
     * run.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Every kind runs the app-open handling (AppOpenAdManager.onStateChanged posts kind 5).
        switch (kind) {
            default:
                Lifecycle.Event event = (Lifecycle.Event) this.first;
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.second;
                Helpers.checkParamNotNull(event, "$event");
                Helpers.checkParamNotNull(appOpenAdManager, "this$0");
                // Shows only on ON_START after at least one earlier event (eventCount > 0), never
                // when the current activity's text names a caller, call or ad activity, and only
                // once more than timeoutMillis ms have passed since the last ON_STOP (lastShowTime).
                // With lastShowTime = 10000 and timeoutMillis = 30000, showing starts at time
                // 30001 or later.
                if (event == Lifecycle.Event.ON_START && appOpenAdManager.getEventCount() > 0 && !StringsKt.contains(String.valueOf(appOpenAdManager.getCurrentActivity()), "CallerIdActivity", false) && !StringsKt.contains(String.valueOf(appOpenAdManager.getCurrentActivity()), "CallActivity", false) && !StringsKt.contains(String.valueOf(appOpenAdManager.getCurrentActivity()), "AdActivity", false) && System.currentTimeMillis() - appOpenAdManager.getLastShowTime() > appOpenAdManager.getTimeoutMillis()) {
                    Activity activity = appOpenAdManager.getCurrentActivity();
                    if (activity != null) {
                        // Nothing waits for the ad to close on this path.
                        AppOpenAdManager.AdCallback adCallback = () -> { };
                        // isShowingAd is set before show, so another ON_START while it is set only
                        // logs.
                        if (appOpenAdManager.isShowingAd()) {
                            AdLogger adLogger = AdLogger.instance;
                            String string = activity.getString(R.string.ah_app_open_already_showing);
                            Helpers.checkNotNullNamed(string, "activity.getString(R.str\u2026app_open_already_showing)");
                            AdLogger.log(string);
                        } else if (activity instanceof BypassableActivity) {
                            AdLogger adLogger2 = AdLogger.instance;
                            String string2 = activity.getString(R.string.ah_error_app_open_bypassed);
                            Helpers.checkNotNullNamed(string2, "activity.getString(R.str\u2026.error_app_open_bypassed)");
                            AdLogger.log(string2);
                        } else if (!appOpenAdManager.isAdAvailable()) {
                            appOpenAdManager.loadAd(activity, appOpenAdManager.getTag(), appOpenAdManager.getAdUnitId(), appOpenAdManager.getNetwork());
                        } else {
                            AppOpenAd appOpenAd = appOpenAdManager.getAppOpenAd();
                            if (appOpenAd != null) {
                                // The callback is attached before show so it is in place for the
                                // show's events.
                                appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(appOpenAdManager, adCallback, activity));
                            }
                            appOpenAdManager.setShowingAd(true);
                            AppOpenAd appOpenAd2 = appOpenAdManager.getAppOpenAd();
                            if (appOpenAd2 != null) {
                                appOpenAd2.show(activity);
                            }
                        }
                    }
                }
                // The stop time is recorded whether or not anything was shown.
                if (event == Lifecycle.Event.ON_STOP) {
                    appOpenAdManager.setLastShowTime(System.currentTimeMillis());
                }
                // eventCount counts every event for this manager, including events that show
                // nothing.
                appOpenAdManager.setEventCount(appOpenAdManager.getEventCount() + 1);
        }
    }
}
