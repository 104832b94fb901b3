package app.listeners

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import adservice.AdService
import app.ads.AdUnitLoadTask
import app.ads.AdUnitRequester
import app.ads.NativeAdLoader
import app.layouts.LayoutTypes
import app.logging.AdLogger
import com.applovin.sdk.AppLovinSdk
import com.calvetec.adsdk.data.model.adresponse.AdResponse
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import consent.ConsentManager
import consent.ConsentRequestListener
import interstitial.AdRequestCallback
import util.AdStateListener
import util.InitCallback

/**
 * The app's ad facade. Screens ask it by placement name ("splash_interstitial",
 * "admob_home_native", ...); it initialises the ad SDKs and answers each request through the
 * caller's callback or the caller's ad slot.
 *
 * Placements get their ad unit ids from the ad configuration ([config].placements), which [setUp]
 * fetches from the ad service; a placement it does not name has only the unit id its caller
 * passes, and with none the request is answered as a failure at once (the slot is hidden) and the
 * caller's flow goes on. Premium users get no ads: nothing is requested while SHOW_ADS is off or
 * IS_PREMIUM_ACTIVE is on.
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

    /** The redirect dialog (app_open_dialog) while it is built or shown. */
    @JvmField
    var dialog: Dialog? = null

    /** The ad configuration: the server's ad response and the placements' ad units. */
    @JvmField
    val config = AdConfig()

    /**
     * Asks for the user's consent first (once a run, when an activity asks: ConsentManager, UMP),
     * then initialises the ad SDKs, Google Mobile Ads first (AdMobInitListener), then AppLovin
     * (AppLovinInitListener); each reports back here, and listener.onSuccess follows once both are
     * ready. Later calls report success at once. A consent error still goes on, with non-personalised
     * ads.
     */
    fun initialize(context: Context, listener: InitCallback) {
        val application = context.applicationContext as Application
        when {
            !ConsentManager.requested && context is Activity ->
                ConsentManager.requestConsent(context, object : ConsentRequestListener {
                    override fun onSuccess() = initialize(context, listener)
                    override fun onError(message: String?) = initialize(context, listener)
                })
            !isInitialized -> MobileAds.initialize(application, AdMobInitListener(application, listener))
            !appLovinReady -> AppLovinSdk.getInstance(application).apply {
                setMediationProvider("max")
                initializeSdk(AppLovinInitListener(application, listener))
            }
            else -> listener.onSuccess()
        }
    }

    /**
     * Makes the ad layer ready for requests: fetches the placements' ad units (JSON, placement name
     * to [AdPlacement]) from the ad service, then tells listener whether the SDK is initialised.
     */
    fun setUp(application: Application, listener: AdStateListener) {
        config.placements.putAll(Gson().fromJson<Map<String, AdPlacement>>(
            AdService.fetchConfig(), object : TypeToken<Map<String, AdPlacement>>() {}.type))
        loaded = true
        listener.onInitialized(isInitialized)
    }

    /** Whether ads may be shown: SHOW_ADS is on (the default) and the user is not premium. */
    @JvmStatic
    fun adsEnabled(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return prefs.getBoolean("SHOW_ADS", true) && !prefs.getBoolean("IS_PREMIUM_ACTIVE", false)
    }

    /**
     * The redirect dialog may be shown when the ad response names an app to send the user to and
     * the activity is still alive.
     */
    fun canShowDialog(context: Context): Boolean {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return false
        }
        return !config.adResponse?.app?.redirectLink.isNullOrBlank()
    }

    /**
     * Requests the interstitial of placement adName. adUnitId is the fallback unit (null: the
     * placement's); adUnitIds are more primary units; requestTimeout is the timeout of one unit in
     * ms (0: 10 s); options is the bit set the callers pass and is not read here. The callback
     * gets the loaded ad, or the list of failures once every unit failed.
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
        if (!adsEnabled(context)) {
            callback?.onFailure(listOf("$adName ==== ads are off"))
            return
        }
        val placement = config.placements[adName]
        val primary = placement?.primaryIds.orEmpty() + adUnitIds.orEmpty()
        val secondary = placement?.secondaryIds.orEmpty()
        val fallback = adUnitId ?: placement?.fallbackId
        if (fallback == null) {
            val message = "$adName ==== no ad unit configured"
            AdLogger.logError(message)
            callback?.onFailure(listOf(message))
            return
        }
        val timeout = when {
            requestTimeout > 0 -> requestTimeout
            placement != null && placement.timeoutMillis > 0 -> placement.timeoutMillis
            else -> DEFAULT_TIMEOUT_MILLIS
        }
        AdUnitLoadTask(
            primary,
            AdUnitRequester(),
            placement?.primaryProvider ?: NativeAdLoader.ADMOB,
            secondary,
            placement?.secondaryProvider ?: NativeAdLoader.ADMOB,
            fallback,
            timeout,
            adName,
            activity,
            callback
        ).run()
    }

    /**
     * Preloads the native ad of placement label into AdConsent.cachedNativeAds, for the screen
     * that shows it later (showNativeAd).
     */
    fun loadNativeAd(activity: Activity, label: String) {
        if (activity.isFinishing) {
            return
        }
        preloadNativeAd(activity, label)
    }

    /** Same as [loadNativeAd] (the browser's name for it). */
    fun loadAd(activity: Activity, label: String) {
        loadNativeAd(activity, label)
    }

    /**
     * Preloads the native ad of placement label (see loadNativeAd); nothing is loaded for a
     * premium user, for a placement without units, or when one is already cached.
     */
    fun preloadNativeAd(context: Context, label: String) {
        if (!adsEnabled(context) || AdConsent.cachedNativeAds.containsKey(label)) {
            return
        }
        val (units, providers) = unitsOf(label, null)
        if (units.isEmpty()) {
            AdLogger.logError("$label ==== no ad unit configured")
            return
        }
        // Only the first unit is preloaded: the cache listeners log a failure and stop there, and
        // the screen that shows the slot loads through the whole waterfall when nothing is cached.
        NativeAdLoader().preload(context.applicationContext, label, units.take(1), providers.take(1))
    }

    /** Same as [showNativeAd] (the history screen's name for it). */
    fun loadNative(context: Context, activity: Activity, label: String, adUnitId: String?, lifecycle: Lifecycle, container: ViewGroup) =
        showNativeAd(context, activity, label, adUnitId, lifecycle, container)

    /** Same as [showNativeAd] (the bookmarks and downloads screens' name for it). */
    fun loadAdmobNative(context: Context, activity: Activity, label: String, adUnitId: String?, lifecycle: Lifecycle, container: ViewGroup) =
        showNativeAd(context, activity, label, adUnitId, lifecycle, container)

    /**
     * Shows the native ad of placement label in container: a preloaded one if there is one, else
     * one loaded now through the placement's waterfall (adUnitId is one more, last unit). The slot
     * is hidden for a premium user and when no ad fills.
     */
    fun showNativeAd(
        context: Context,
        activity: Activity,
        label: String,
        adUnitId: String?,
        lifecycle: Lifecycle,
        container: ViewGroup
    ) {
        if (!adsEnabled(context) || activity.isFinishing) {
            container.removeAllViews()
            container.visibility = View.GONE
            return
        }
        val placement = config.placements[label]
        val layoutType = placement?.layoutType ?: LayoutTypes.LARGE
        val loader = NativeAdLoader()
        val cached = AdConsent.cachedNativeAds.remove(label)
        if (cached != null) {
            loader.showCached(context, cached, container, layoutType)
            return
        }
        val (units, providers) = unitsOf(label, adUnitId)
        loader.loadAd(
            context, lifecycle, container, label, layoutType, "", units, providers, "", "",
            0, placement?.timeoutMillis ?: 0, "", "", 0, "", "", emptyList()
        )
    }

    /** The placement's units in waterfall order (primary, secondary, fallback) and their networks. */
    private fun unitsOf(label: String, extraUnit: String?): Pair<List<String>, List<String>> {
        val units = ArrayList<String>()
        val providers = ArrayList<String>()
        config.placements[label]?.let { placement ->
            placement.primaryIds.forEach {
                units.add(it)
                providers.add(placement.primaryProvider)
            }
            placement.secondaryIds.forEach {
                units.add(it)
                providers.add(placement.secondaryProvider)
            }
            placement.fallbackId?.let {
                units.add(it)
                providers.add(NativeAdLoader.ADMOB)
            }
        }
        extraUnit?.let {
            units.add(it)
            providers.add(NativeAdLoader.ADMOB)
        }
        return units to providers
    }

    private const val DEFAULT_TIMEOUT_MILLIS = 10_000

    /** The ad configuration. */
    class AdConfig {
        /** The server's ad response (the redirect dialog's app); null until one is fetched. */
        @JvmField
        var adResponse: AdResponse? = null

        /** Ad units by placement name. */
        @JvmField
        val placements: MutableMap<String, AdPlacement> = HashMap()
    }

    /**
     * The ad units of one placement: primaryIds on primaryProvider, then secondaryIds on
     * secondaryProvider, then fallbackId on AdMob. Providers are "admob", "applovin" or anything
     * else for Ad Manager.
     */
    data class AdPlacement(
        val primaryIds: List<String> = emptyList(),
        val primaryProvider: String = NativeAdLoader.ADMOB,
        val secondaryIds: List<String> = emptyList(),
        val secondaryProvider: String = NativeAdLoader.ADMOB,
        val fallbackId: String? = null,
        val layoutType: Int = LayoutTypes.LARGE,
        val timeoutMillis: Int = 0
    )
}
