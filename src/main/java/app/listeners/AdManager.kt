package app.listeners

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.MobileAds
import interstitial.AdRequestCallback
import util.AdStateListener
import util.InitCallback

/**
 * The app's ad facade. Screens ask it by placement name ("splash_interstitial",
 * "admob_home_native", ...); it initialises the ad SDK and answers each request through the
 * caller's callback.
 *
 * Placements get their ad unit ids from the ad configuration. No configuration source is wired
 * yet, so a placement has only the unit id its caller passes; with none, the request is answered
 * as a failure at once and the caller's flow goes on.
 */
object AdManager {
    /** Set once the Google Mobile Ads SDK reported its initialisation. */
    @JvmField
    var isInitialized: Boolean = false

    /** Set once the AppLovin SDK reported its initialisation. */
    @JvmField
    var appLovinReady: Boolean = false

    /** Set by [setUp]: from then on placements may be requested (Splash checks it on resume). */
    @JvmField
    var loaded: Boolean = false

    /**
     * Initialises the Mobile Ads SDK once; listener.onSuccess follows on the main thread. Later
     * calls report success at once.
     */
    fun initialize(context: Context, listener: InitCallback) {
        if (isInitialized) {
            listener.onSuccess()
            return
        }
        MobileAds.initialize(context.applicationContext) {
            isInitialized = true
            listener.onSuccess()
        }
    }

    /**
     * Makes the ad layer ready for requests and tells listener whether the SDK is initialised.
     */
    fun setUp(application: Application, listener: AdStateListener) {
        loaded = true
        listener.onInitialized(isInitialized)
    }

    /**
     * Requests the interstitial of placement adName. adUnitId is the unit to load (null: the
     * placement's configured units); requestTimeout is in ms (0: none); options is the bit set the
     * callers pass and is not read here. The callback gets the loaded ad or the list of failures.
     */
    fun requestInterstitial(
        context: Context,
        activity: Activity,
        adName: String,
        adUnitId: String?,
        lifecycle: Lifecycle,
        adUnitIds: List<String>?,
        callback: AdRequestCallback?,
        requestTimeout: Int,
        options: Int
    ) {
        val units = listOfNotNull(adUnitId) + adUnitIds.orEmpty()
        if (units.isEmpty()) {
            callback?.onFailure(listOf("$adName ==== no ad unit configured"))
            return
        }
        // No interstitial loader is available to the app here (the SDK stand-ins have no
        // InterstitialAd.load), so every unit is answered as not filled.
        callback?.onFailure(units.map { unit -> "$adName ==== $unit ==== no fill" })
    }

    /**
     * Preloads the native ad of placement label into AdConsent.cachedNativeAds. Without a
     * configured unit for the placement nothing is loaded and the cache stays as it is.
     */
    fun loadNativeAd(activity: Activity, label: String) {
        if (!isInitialized || activity.isFinishing) {
            return
        }
        // No native unit is configured for any placement yet, so there is nothing to preload.
    }
}
