package app.ads

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.listeners.AdConsent
import app.logging.AdLogger
import com.applovin.mediation.ads.MaxAdView
import com.calvetec.adsdk.ads.BannerLifecycleObserver
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Loads one banner slot through a waterfall of ad units: the primary units, then the secondary
 * ones, then the fallback unit (always AdMob). Each unit has a timeout (BannerRetryTimer); a
 * failure or timeout reaches handleFailed, which tries the next unit. When all have failed the
 * slot is emptied and hidden. A container that is not on screen yet waits: its key (unit id +
 * container) goes into AdConsent.pending and retryTimer (BannerRetryTimer2) checks again until it
 * is visible.
 */
class BannerLoader {
    /** Set once a banner is in the container; later callbacks are ignored. */
    var loaded = false

    /** Timeout of the unit being loaded. */
    var timer: CountDownTimer? = null

    /** Checks again, while the container is not on screen, whether the banner can be loaded. */
    var retryTimer: CountDownTimer? = null

    /** One message per failed or timed-out unit, in waterfall order. */
    val errors: MutableList<String> = ArrayList()

    private val adUnits = ArrayList<String>()
    private val providers = ArrayList<String>()
    private var unitIndex = 0
    private var adName = ""
    private var destroyed = false
    private var observing = false

    /**
     * Starts the banner of placement adName in container. adUnits (with provider networkName) are
     * tried first, then fallbackIds (with provider attributionName), then the fallback unit
     * retryLabel (AdMob); adUnitId names the slot in the log. timeoutMillis (maxRetries) is the
     * timeout of one unit (0: 10 s); refreshInterval (retryCount) and remainingAdUnits are handed
     * on to the listeners unchanged. showLoading empties the container first; retryOnVisibility
     * means the slot already waited until it was on screen; isRetry keeps the waterfall position.
     */
    fun startBanner(
        context: Context,
        lifecycle: Lifecycle,
        container: ViewGroup,
        adUnitId: String,
        adSize: AdSize,
        adName: String,
        adUnits: List<String>,
        fallbackIds: List<String>,
        networkName: String,
        attributionName: String,
        refreshInterval: Int,
        timeoutMillis: Int,
        retryLabel: String,
        remainingAdUnits: List<String>,
        showLoading: Boolean,
        retryOnVisibility: Boolean,
        isRetry: Boolean
    ) {
        if (destroyed || lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        watch(lifecycle, adUnitId, adName, container)
        if (!retryOnVisibility && !container.isShown) {
            if (AdConsent.pending.add(adUnitId + container)) {
                retryTimer = BannerRetryTimer2(
                    container, adUnitId, this, context, lifecycle, adSize, adName, adUnits,
                    fallbackIds, networkName, attributionName, refreshInterval, timeoutMillis,
                    retryLabel, remainingAdUnits, VISIBILITY_CHECK_MILLIS, VISIBILITY_CHECK_MILLIS
                ).also { it.start() }
            }
            return
        }
        this.adName = adName
        this.timeoutMillis = if (timeoutMillis > 0) timeoutMillis.toLong() else DEFAULT_TIMEOUT_MILLIS
        if (!isRetry) {
            loaded = false
            unitIndex = 0
            errors.clear()
            this.adUnits.clear()
            providers.clear()
            adUnits.forEach {
                this.adUnits.add(it)
                providers.add(networkName.lowercase())
            }
            fallbackIds.forEach {
                this.adUnits.add(it)
                providers.add(attributionName.lowercase())
            }
            if (retryLabel.isNotEmpty()) {
                this.adUnits.add(retryLabel)
                providers.add(NativeAdLoader.ADMOB)
            }
        }
        if (showLoading) {
            container.removeAllViews()
        }
        if (this.adUnits.isEmpty()) {
            hideSlot(container)
            return
        }
        container.visibility = View.VISIBLE
        requestUnit(context, lifecycle, container, adSize, refreshInterval)
    }

    /**
     * A unit failed (message says which and why): the next unit is tried, and after the last one
     * the slot is hidden.
     */
    fun handleFailed(
        context: Context,
        lifecycle: Lifecycle,
        message: String,
        container: ViewGroup,
        adUnitId: String,
        adSize: AdSize,
        refreshInterval: Int,
        provider: String,
        adUnits: List<String>
    ) {
        timer?.cancel()
        AdLogger.logError(message)
        errors.add(message)
        if (loaded || destroyed) {
            return
        }
        unitIndex++
        if (unitIndex < this.adUnits.size) {
            requestUnit(context, lifecycle, container, adSize, refreshInterval)
        } else {
            hideSlot(container)
        }
    }

    private var timeoutMillis = DEFAULT_TIMEOUT_MILLIS

    private fun requestUnit(
        context: Context,
        lifecycle: Lifecycle,
        container: ViewGroup,
        adSize: AdSize,
        refreshInterval: Int
    ) {
        val unit = adUnits[unitIndex]
        val provider = providers[unitIndex]
        timer?.cancel()
        val timeoutTimer = BannerRetryTimer(
            this, context, lifecycle, adName, unit, container, adSize, refreshInterval, provider,
            adUnits, timeoutMillis, timeoutMillis
        )
        timer = timeoutTimer
        timeoutTimer.start()
        if (provider == NativeAdLoader.APPLOVIN) {
            val adView = MaxAdView(unit, context)
            adView.setListener(
                MaxAdViewEventListener(
                    this, unit, adName, context, timeoutTimer, container, adView, lifecycle,
                    adSize, refreshInterval, provider, adUnits
                )
            )
            adView.loadAd()
        } else {
            val adView = AdView(context)
            adView.setAdUnitId(unit)
            adView.setAdSize(adSize)
            adView.setAdListener(
                AdMobBannerListener(
                    timeoutTimer, this, context, lifecycle, adName, unit, container, adSize,
                    refreshInterval, provider, adUnits, adView
                )
            )
            adView.loadAd(NativeAdLoader.buildRequest(provider))
        }
    }

    private fun hideSlot(container: ViewGroup) {
        container.removeAllViews()
        container.visibility = View.GONE
    }

    /** Registers the clean-up of this slot with the screen's lifecycle (once). */
    private fun watch(lifecycle: Lifecycle, adUnitId: String, adName: String, container: ViewGroup) {
        if (observing) return
        observing = true
        lifecycle.addObserver(BannerLifecycleObserver(this, adUnitId, adName, container))
        lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                destroyed = true
                retryTimer?.cancel()
                retryTimer = null
                AdConsent.pending.remove(adUnitId + container)
            }
        })
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MILLIS = 10_000L
        private const val VISIBILITY_CHECK_MILLIS = 1_000L

        /** The load listeners' name for [handleFailed], called on self. */
        fun loadBanner(
            self: BannerLoader,
            context: Context,
            lifecycle: Lifecycle,
            message: String,
            container: ViewGroup,
            adUnitId: String,
            adSize: AdSize,
            refreshInterval: Int,
            provider: String,
            adUnits: List<String>
        ) {
            self.handleFailed(
                context, lifecycle, message, container, adUnitId, adSize, refreshInterval,
                provider, adUnits
            )
        }
    }
}
