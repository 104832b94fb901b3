package app.ads

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.layouts.LayoutTypes
import app.listeners.AdConsent
import app.logging.AdLogger
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.calvetec.adsdk.ads.NativeLifecycleObserver
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Loads one native ad slot through a waterfall of ad units and puts the ad into its container.
 *
 * loadAd tries the units in order (each with a timeout); a failure or timeout reaches showError,
 * which moves on to the next unit. When every unit has failed the slot is emptied and hidden, so
 * the screen goes on without it. A container that is not on screen yet is not loaded at once: its
 * key (label + container) goes into AdConsent.adContainerKeys and retryTimer checks again until it
 * is visible (AdVisibilityRetryTimer).
 *
 * The ad settings are passed on unchanged to the listeners, the timers and populateAd:
 * titleText/bodyText/ctaText are the headline, body and button colours (empty: the layout's own),
 * iconUrl the ad background colour, imageSize the media height in dp (0: natural height),
 * pollCount the timeout of one unit in ms, keywords the ad unit ids in waterfall order and
 * cacheKeywords their networks ("admob", "applovin", anything else: Ad Manager; a missing entry
 * counts as "admob").
 */
class NativeAdLoader {
    /** The newest Google native ad loaded for this slot (set by CallbackAdapter). */
    @JvmField
    var nativeAd: NativeAd? = null

    /** Every Google native ad loaded through this loader; destroyed with the slot. */
    @JvmField
    val loadedAds: MutableList<NativeAd> = ArrayList()

    /** Set once an ad is in the container; later callbacks of the same load are ignored. */
    var adShown = false

    /** The ad views this loader has filled. */
    val nativeAdViews: MutableList<NativeAdView> = ArrayList()

    /** Timeout of the unit being loaded. */
    var timer: CountDownTimer? = null

    /** Checks again, while the container is not on screen, whether the slot can be loaded. */
    var retryTimer: CountDownTimer? = null

    /** One message per failed or timed-out unit, in waterfall order. */
    val errors: MutableList<String> = ArrayList()

    private var adUnits: List<String> = emptyList()
    private var providers: List<String> = emptyList()
    private var unitIndex = 0
    private var observing = false
    private var destroyed = false

    fun loadAd(
        context: Context,
        lifecycle: Lifecycle,
        container: ViewGroup?,
        label: String,
        layoutType: Int,
        titleText: String,
        keywords: List<String>,
        cacheKeywords: List<String>,
        bodyText: String,
        ctaText: String,
        imageSize: Int,
        pollCount: Int,
        iconUrl: String,
        starRating: String,
        price: Int,
        advertiser: String,
        headline: String,
        extraKeywords: List<String>,
        showAdLoading: Boolean = true,
        skipRender: Boolean = false,
        cacheAndCallbackVerificationCount: Int = 1,
        imageCount: Int = 1,
        retryOnVisibility: Boolean = false,
        isRetry: Boolean = false
    ) {
        if (destroyed || lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        watch(lifecycle, label, keywords.firstOrNull(), container)
        if (keywords.isEmpty()) {
            hideSlot(container, "$label ==== ${context.getString(R.string.failed_to_load_ad)}")
            return
        }
        // A slot hidden by default (the exit sheet's) is shown first, so that only a slot that is
        // not on screen yet waits; retryOnVisibility means it already did.
        if (showAdLoading && container != null && !skipRender) {
            container.visibility = View.VISIBLE
        }
        if (!retryOnVisibility && container != null && !container.isShown) {
            if (AdConsent.adContainerKeys.add(label + container)) {
                retryTimer = AdVisibilityRetryTimer(
                    container, label, this, context, lifecycle, layoutType, titleText, keywords,
                    cacheKeywords, bodyText, ctaText, imageSize, pollCount, iconUrl, starRating,
                    price, advertiser, headline, extraKeywords, skipRender,
                    cacheAndCallbackVerificationCount, imageCount, VISIBILITY_CHECK_MILLIS,
                    VISIBILITY_CHECK_MILLIS
                ).also { it.start() }
            }
            return
        }
        if (!isRetry) {
            adShown = false
            unitIndex = 0
            errors.clear()
        }
        adUnits = keywords
        providers = cacheKeywords
        if (showAdLoading && container != null && !skipRender) {
            container.removeAllViews()
            container.addView(
                ProgressBar(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { gravity = Gravity.CENTER }
                }
            )
        }
        requestUnit(
            context, lifecycle, container, label, layoutType, pollCount, titleText, bodyText,
            imageSize, ctaText, iconUrl, skipRender, cacheAndCallbackVerificationCount, imageCount
        )
    }

    /**
     * Preloads the first unit that fills into AdConsent.cachedNativeAds[label] (a Google NativeAd
     * or a MAX ad LinearLayout), for a later showCached.
     */
    fun preload(context: Context, label: String, adUnits: List<String>, providers: List<String>) {
        adUnits.forEachIndexed { index, unit ->
            if (providerOf(providers, index) == APPLOVIN) {
                MaxNativeAdLoader(unit, context).apply {
                    setNativeAdListener(MaxNativeAdCacheListener(context, label, unit))
                    loadAd()
                }
            } else {
                AdLoader.Builder(context, unit)
                    .forNativeAd(CallbackAdapter(this))
                    .withAdListener(GoogleNativeAdCacheListener(label, unit, this, context))
                    .build()
                    .loadAd(buildRequest(providerOf(providers, index)))
            }
        }
    }

    /** Puts a preloaded ad (see preload) into container. */
    fun showCached(context: Context, cached: Any, container: ViewGroup, layoutType: Int) {
        container.visibility = View.VISIBLE
        container.removeAllViews()
        when (cached) {
            is NativeAd -> {
                nativeAd = cached
                loadedAds.add(cached)
                val adView = View.inflate(context, layoutFor(layoutType), null) as NativeAdView
                populateAd(cached, adView, layoutType, "", "", "", 0, "", 1)
                container.addView(adView)
            }
            is View -> {
                (cached.parent as? ViewGroup)?.removeView(cached)
                container.addView(cached)
            }
        }
        adShown = true
    }

    /**
     * A unit failed (message says which and why): the next unit is tried, and after the last one
     * the slot is hidden.
     */
    fun showError(
        context: Context,
        lifecycle: Lifecycle,
        message: String,
        container: ViewGroup?,
        label: String,
        layoutType: Int,
        pollCount: Int,
        titleText: String,
        bodyText: String,
        imageSize: Int,
        ctaText: String,
        iconUrl: String,
        keywords: List<String>,
        skipRender: Boolean,
        cacheAndCallbackVerificationCount: Int,
        imageCount: Int
    ) {
        timer?.cancel()
        AdLogger.logError(message)
        errors.add(message)
        if (adShown || destroyed) {
            return
        }
        unitIndex++
        if (unitIndex < adUnits.size) {
            requestUnit(
                context, lifecycle, container, adName ?: label, layoutType, pollCount, titleText,
                bodyText, imageSize, ctaText, iconUrl, skipRender,
                cacheAndCallbackVerificationCount, imageCount
            )
        } else {
            hideSlot(container, null)
        }
    }

    /**
     * Fills adView (a layout_ad_* view) with the ad's assets; the colours are applied where given,
     * mediaHeight (dp) fixes the height of the media children.
     */
    fun populateAd(
        nativeAd: NativeAd,
        adView: NativeAdView,
        layoutType: Int,
        backgroundColor: String,
        bodyColor: String,
        headlineColor: String,
        mediaHeight: Int,
        buttonColor: String,
        imageCount: Int
    ) {
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        val bodyView = adView.findViewById<TextView>(R.id.ad_body)
        val ctaView = adView.findViewById<Button>(R.id.ad_call_to_action)
        val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
        val mediaView = adView.findViewById<ViewGroup>(R.id.ad_media)

        headlineView?.let {
            it.text = nativeAd.headline
            colorOf(headlineColor)?.let(it::setTextColor)
            adView.setHeadlineView(it)
        }
        bodyView?.let {
            it.text = nativeAd.body
            it.visibility = if (nativeAd.body.isNullOrEmpty()) View.GONE else View.VISIBLE
            colorOf(bodyColor)?.let(it::setTextColor)
            adView.setBodyView(it)
        }
        ctaView?.let {
            it.text = nativeAd.callToAction
            it.visibility = if (nativeAd.callToAction.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            colorOf(buttonColor)?.let(it::setBackgroundColor)
            adView.setCallToActionView(it)
        }
        iconView?.let {
            val icon = nativeAd.icon
            if (icon == null) {
                it.visibility = View.GONE
            } else {
                it.setImageDrawable(icon.drawable)
                it.visibility = View.VISIBLE
            }
            adView.setIconView(it)
        }
        if (mediaView != null && mediaHeight > 0) {
            mediaView.setOnHierarchyChangeListener(ChildHeightListener(dpToPixels(mediaHeight).toInt()))
        }
        (mediaView as? MediaView)?.let(adView::setMediaView)
        colorOf(backgroundColor)?.let(adView::setBackgroundColor)
        adView.setNativeAd(nativeAd)
        nativeAdViews.add(adView)
    }

    fun dpToPixels(dp: Int): Number =
        dp * android.content.res.Resources.getSystem().displayMetrics.density

    private var adName: String? = null

    private fun requestUnit(
        context: Context,
        lifecycle: Lifecycle,
        container: ViewGroup?,
        label: String,
        layoutType: Int,
        pollCount: Int,
        titleText: String,
        bodyText: String,
        imageSize: Int,
        ctaText: String,
        iconUrl: String,
        skipRender: Boolean,
        cacheAndCallbackVerificationCount: Int,
        imageCount: Int
    ) {
        adName = label
        val unit = adUnits[unitIndex]
        val timeout = if (pollCount > 0) pollCount.toLong() else DEFAULT_TIMEOUT_MILLIS
        timer?.cancel()
        val timeoutTimer = AdLoadTimeoutTimer(
            this, context, lifecycle, label, unit, container, layoutType, pollCount, titleText,
            bodyText, imageSize, ctaText, iconUrl, adUnits, skipRender,
            cacheAndCallbackVerificationCount, imageCount, timeout, timeout
        )
        timer = timeoutTimer
        timeoutTimer.start()
        val provider = providerOf(providers, unitIndex)
        if (provider == APPLOVIN) {
            MaxNativeAdLoader(unit, context).apply {
                setNativeAdListener(
                    MaxNativeAdLoadListener(
                        this@NativeAdLoader, unit, label, context, timeoutTimer, container,
                        layoutType, lifecycle, pollCount, titleText, bodyText, imageSize, ctaText,
                        iconUrl, adUnits, skipRender, cacheAndCallbackVerificationCount, imageCount
                    )
                )
                loadAd()
            }
        } else {
            AdLoader.Builder(context, unit)
                .forNativeAd(CallbackAdapter(this))
                .withAdListener(
                    GoogleNativeAdLoadListener(
                        timeoutTimer, this, context, lifecycle, label, unit, container,
                        layoutType, pollCount, titleText, bodyText, imageSize, ctaText, iconUrl,
                        adUnits, skipRender, cacheAndCallbackVerificationCount, imageCount
                    )
                )
                .build()
                .loadAd(buildRequest(provider))
        }
    }

    /** Empties and hides the slot; message (if any) is logged first. */
    private fun hideSlot(container: ViewGroup?, message: String?) {
        message?.let { AdLogger.logError(it) }
        container?.removeAllViews()
        container?.visibility = View.GONE
    }

    /** Registers the clean-up of this slot with the screen's lifecycle (once). */
    private fun watch(lifecycle: Lifecycle, label: String, unit: String?, container: ViewGroup?) {
        if (observing) return
        observing = true
        if (container != null) {
            lifecycle.addObserver(NativeLifecycleObserver(this, unit, label, container))
        }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed = true
                timer?.cancel()
                retryTimer?.cancel()
                retryTimer = null
                container?.let { AdConsent.adContainerKeys.remove(label + it) }
                loadedAds.forEach { it.destroy() }
                loadedAds.clear()
            }
        })
    }

    companion object {
        const val APPLOVIN = "applovin"
        const val ADMOB = "admob"
        private const val DEFAULT_TIMEOUT_MILLIS = 10_000L
        private const val VISIBILITY_CHECK_MILLIS = 1_000L

        @JvmStatic
        fun layoutFor(layoutType: Int): Int =
            when (LayoutTypes.indexOf(layoutType)) {
                1 -> R.layout.layout_ad_small_image
                2 -> R.layout.layout_ad_new
                3 -> R.layout.layout_ad_custom
                4 -> R.layout.layout_ad_verticle
                5 -> R.layout.layout_ad_compact
                else -> R.layout.layout_ad_large
            }

        private fun providerOf(providers: List<String>, index: Int): String =
            providers.getOrNull(index)?.lowercase() ?: ADMOB

        /** An AdMob or Ad Manager request; without consent to personalise it asks for npa=1. */
        fun buildRequest(provider: String): AdRequest {
            val extras = if (AdConsent.personalizedAdsAllowed) bundleOf() else bundleOf("npa" to "1")
            val builder = if (provider == ADMOB) AdRequest.Builder() else AdManagerAdRequest.Builder()
            return builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        }

        private fun colorOf(value: String): Int? =
            if (value.isBlank()) null else try {
                Color.parseColor(value)
            } catch (e: IllegalArgumentException) {
                null
            }
    }
}
