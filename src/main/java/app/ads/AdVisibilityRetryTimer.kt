/*
 * Waits out a delay and then reloads a native ad, but only if its container is on screen. When the
 * delay ends and the container is shown, the timer clears the container's entry in
 * AdConsent.adContainerKeys and calls loader.loadAd with the stored request settings, flagged as a
 * visibility retry. When the container is hidden, it logs that fact and restarts
 * loader.retryTimer, which keeps polling if that field holds this timer.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.listeners.AdConsent
import app.logging.AdLogger

/**
 * Holds a full copy of a loadAd request so the same ad can be requested again later without the
 * caller rebuilding it.
 */
class AdVisibilityRetryTimer(
    private val container: ViewGroup?,
    private val label: String,
    private val loader: NativeAdLoader,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val layoutType: Int,
    private val titleText: String,
    private val keywords: List<String>,
    private val cacheKeywords: List<String>,
    private val bodyText: String,
    private val ctaText: String,
    private val imageSize: Int,
    private val pollCount: Int,
    private val iconUrl: String,
    private val starRating: String,
    private val price: Int,
    private val advertiser: String,
    private val headline: String,
    private val extraKeywords: List<String>,
    private val skipRender: Boolean,
    private val cacheAndCallbackVerificationCount: Int,
    private val imageCount: Int,
    durationMillis: Long,
    intervalMillis: Long
) : CountDownTimer(durationMillis, intervalMillis) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // isShown is true only when the container and all its ancestors are visible and attached
        // to a window, so an ad in an off-screen or hidden screen is not loaded.
        if (container?.isShown!!) {
            // The key is the label joined with the container's string form. Removing it means the
            // container is no longer recorded under that key before the new load starts.
            AdConsent.adContainerKeys.remove(label + container)
            // Retries from here pass showAdLoading, so a loading state can show, and set
            // retryOnVisibility true and isRetry false on the new request.
            loader.loadAd(
                context,
                lifecycle,
                container,
                label,
                layoutType,
                titleText,
                keywords,
                cacheKeywords,
                bodyText,
                ctaText,
                imageSize,
                pollCount,
                iconUrl,
                starRating,
                price,
                advertiser,
                headline,
                extraKeywords,
                showAdLoading = true,
                skipRender = skipRender,
                cacheAndCallbackVerificationCount = cacheAndCallbackVerificationCount,
                imageCount = imageCount,
                retryOnVisibility = true,
                isRetry = false
            )
        } else {
            "$label ".also { it ->
                AdLogger.logInfo("$it${context.getString(R.string.ad_retry_banner_on_screen)}")
            }
            // Tries again after another full duration, so a hidden container is polled until it
            // becomes visible.
            loader.retryTimer?.start()
        }
    }
}
