package tasks;

import android.app.Activity;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.Lifecycle;
import androidx.window.embedding.ExtensionEmbeddingBackend;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.sdk.AppLovinAd;
import com.calvetec.adsdk.ads.AppOpenAdManager;
import com.google.android.gms.ads.appopen.AppOpenAd;

import fj.StringUtils2;

import java.util.List;

import lj.AdCallback;

import app.ads.AppOpenFullScreenCallback;

import w0.BypassableActivity;

import x0.AdLogger;

import util.Helpers;

/**
 * Runs one of several deferred actions, selected by kind.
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
        // Kinds 0 to 4 are fixed calls; every other value runs the app-open handling.
        switch (kind) {
            case 0:
                FragmentStrictMode.b((String) this.first, (Violation) this.second);
                return;
            case 1:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) this.first, (List) this.second);
                return;
            case 2:
                // Kind 2 passes second before first, matching the argument order of the
                // constructor below.
                com.applovin.impl.adview.activity.b.a_2.e((com.applovin.impl.adview.activity.b.a_2) this.second, (String) this.first);
                return;
            case 3:
                com.applovin.impl.adview.b_2.o((com.applovin.impl.adview.b_2) this.first, (AppLovinAd) this.second);
                return;
            case 4:
                MaxAdViewImpl.j((MaxAdViewImpl) this.first, (com.applovin.impl.mediation.b.b_2) this.second);
                return;
            default:
                Lifecycle.Event event = (Lifecycle.Event) this.first;
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.second;
                Helpers.checkParamNotNull(event, "$event");
                Helpers.checkParamNotNull(appOpenAdManager, "this$0");
                // Shows only on ON_START after at least one earlier event (k > 0), never when d's
                // text names a caller, call or ad activity, and only once more than i ms have
                // passed since the last ON_STOP. With l = 10000 and i = 30000, showing starts at
                // time 30001 or later.
                if (event == Lifecycle.Event.ON_START && appOpenAdManager.k > 0 && !StringUtils2.contains(String.valueOf(appOpenAdManager.d), "CallerIdActivity", false) && !StringUtils2.contains(String.valueOf(appOpenAdManager.d), "CallActivity", false) && !StringUtils2.contains(String.valueOf(appOpenAdManager.d), "AdActivity", false) && System.currentTimeMillis() - appOpenAdManager.l > appOpenAdManager.i) {
                    Activity activity = appOpenAdManager.d;
                    if (activity != null) {
                        AdCallback adCallback = new AdCallback();
                        // c is set before show, so another ON_START while it is set only logs.
                        if (appOpenAdManager.c) {
                            AdLogger adLogger = AdLogger.instance;
                            String string = activity.getString(R.string.ah_app_open_already_showing);
                            Helpers.checkNotNullNamed(string, "activity.getString(R.str\u2026app_open_already_showing)");
                            AdLogger.log(string);
                        } else if (activity instanceof BypassableActivity) {
                            AdLogger adLogger2 = AdLogger.instance;
                            String string2 = activity.getString(R.string.ah_error_app_open_bypassed);
                            Helpers.checkNotNullNamed(string2, "activity.getString(R.str\u2026.error_app_open_bypassed)");
                            AdLogger.log(string2);
                        } else if (!appOpenAdManager.a()) {
                            appOpenAdManager.b(activity, appOpenAdManager.f, appOpenAdManager.g, appOpenAdManager.h);
                        } else {
                            AppOpenAd appOpenAd = appOpenAdManager.a;
                            if (appOpenAd != null) {
                                // The callback is attached before show so it is in place for the
                                // show's events.
                                appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(appOpenAdManager, adCallback, activity));
                            }
                            appOpenAdManager.c = true;
                            AppOpenAd appOpenAd2 = appOpenAdManager.a;
                            if (appOpenAd2 != null) {
                                appOpenAd2.show(activity);
                            }
                        }
                    }
                }
                // The stop time is recorded whether or not anything was shown.
                if (event == Lifecycle.Event.ON_STOP) {
                    appOpenAdManager.l = System.currentTimeMillis();
                }
                // k counts every event for this manager, including events that show nothing.
                appOpenAdManager.k++;
        }
    }

    /**
     * Kind 2 only; the arguments come in the reverse order of the fields.
     */
    public TaskRunnable(com.applovin.impl.adview.activity.b.a_2 second, String first) {
        this.kind = 2;
        this.second = second;
        this.first = first;
    }
}
