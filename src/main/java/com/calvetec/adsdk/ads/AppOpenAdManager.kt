/*
 * Loads and keeps at most one app-open ad and tracks which activity is in front. The load callback
 * fills appOpenAd, isLoading and loadTime, and isAdAvailable reads them so that loadAd skips a
 * second request while a fresh ad is held or one is in flight. Activity start and resume callbacks
 * record currentActivity unless isShowingAd is set. Process lifecycle events are handed to
 * TaskRunnable on the main thread 300 ms later.
 */
package com.calvetec.adsdk.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.playback.AppOpenLoadBase
import com.calvetec.adsdk.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import app.listeners.AdConsent
import java.util.Date
import app.logging.AdLogger
import tasks.TaskRunnable

class AppOpenAdManager : Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var isShowingAd = false
    var currentActivity: Activity? = null
    var loadTime: Long = 0
    var tag: String? = null
    var adUnitId: String? = null
    var network: String? = null
    var timeoutMillis: Long = 4000
    var callback: AppOpenLoadBase? = null
    var orientation = 0
    var lastShowTime: Long = 0

    /** Lifecycle events seen so far; no ad is shown on the first ON_START (the cold start). */
    var eventCount = 0

    /**
     * An ad counts as usable for 4 hours (14,400,000 ms) after it loaded; e.g. loaded at 1,000 ms,
     * it stays available until just before 14,401,000 ms.
     */
    val isAdAvailable: Boolean
        get() = appOpenAd != null && (Date().time - loadTime) < 4 * 3600000L

    /**
     * Request an ad.
     */
    @SuppressLint("VisibleForTests")
    fun loadAd(
        context: Context,
        tag: String?,
        adUnitId: String?,
        network: String?
    ) {
        // These are stored before the early return, so a skipped call still replaces the stored
        // tag, unit id and network.
        this.tag = tag
        this.adUnitId = adUnitId
        this.network = network
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading || isAdAvailable) {
            return
        }

        isLoading = true
        // Only a network string of exactly "admob" takes the AdRequest branch; "ADMOB" or null
        // goes to AdManagerAdRequest.
        val typee = "ADMOB".lowercase()

        // When AdConsent forbids personalization, the "npa" = "1" extra asks for non-personalized
        // ads.
        val extras = if (!AdConsent.canPersonalize)
            bundleOf("npa" to "1")
        else
            bundleOf()

        val request: AdRequest = when (network) {
            typee -> {
                AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            }
            else -> {
                AdManagerAdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            }
        }


        // adUnitId must be non-null here, or !! throws NullPointerException.
        AppOpenAd.load(
            context,
            adUnitId!!,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    AdLogger.log("$tag ==== $adUnitId ==== ${
                        context.getString(R.string.ad_loaded)
                    }")
                    loadTime = Date().time
                    appOpenAd = ad
                    isLoading = false
                    callback?.onLoaded(ad)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Clearing isLoading on both success and failure lets the next loadAd call
                    // request again.
                    isLoading = false
                    callback?.onFailed(loadAdError)
                }
            }
        )
    }


    override fun onActivityResumed(activity: Activity) {
        // While isShowingAd is set, newly started or resumed activities do not replace
        // currentActivity.
        if (!isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (!isShowingAd) {
            currentActivity = activity
        }
    }


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Handles the event 300 ms later on the main thread, not immediately (TaskRunnable shows
        // the ad on ON_START and records ON_STOP).
        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(event, this, 5), 300)
    }

    interface AdCallback {
        fun onFinished()
    }
}
