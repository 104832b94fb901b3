/*
 * Shows a Google native ad once it loads, or reports the failure. On failure, it cancels the
 * timeout timer and passes every request setting to loader.showError. On success, it either just
 * records completion (skipRender) or inflates a layout chosen from layoutType. It then fills that
 * layout through loader.populateAd, puts it into the container and sets loader.adShown. adShown is
 * shared with the loader and guards against showing a second ad.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.layouts.LayoutTypes
import app.logging.AdLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView

class GoogleNativeAdLoadListener(
    private val timeoutTimer: CountDownTimer?,
    private val loader: NativeAdLoader,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val label: String,
    private val screenName: String,
    private val container: ViewGroup?,
    private val layoutType: Int,
    private val pollCount: Int,
    private val titleText: String,
    private val bodyText: String,
    private val imageSize: Int,
    private val ctaText: String,
    private val iconUrl: String,
    private val keywords: List<String>,
    private val skipRender: Boolean,
    private val cacheAndCallbackVerificationCount: Int,
    private val imageCount: Int
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Cancelling first keeps the timeout timer from reporting a second error for the same
        // request.
        timeoutTimer?.cancel()
        loader.showError(
            context,
            lifecycle,
            "$label ==== $screenName ==== ${error.message}",
            container,
            screenName,
            layoutType,
            pollCount,
            titleText,
            bodyText,
            imageSize,
            ctaText,
            iconUrl,
            keywords,
            skipRender,
            cacheAndCallbackVerificationCount,
            imageCount
        )
    }

    /**
     * These overrides only defer to the base listener and add no behaviour.
     */
    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdOpened() {
        super.onAdOpened()
    }

    override fun onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // Once any ad is shown for this loader, later load callbacks are ignored.
        if (loader.adShown) return
        if (skipRender) {
            timeoutTimer?.cancel()
            // adShown is set only when the number of collected native ad views equals the
            // requested count. For example, with a count of 3 it stays false while the list holds
            // 1 or 2 views.
            if (loader.nativeAdViews.size == cacheAndCallbackVerificationCount) {
                loader.adShown = true
            }
            return
        }
        // With no ad held by the loader, the timeout timer stays running, so it can still report a
        // failure.
        val nativeAd = loader.nativeAd ?: return

        "$screenName ==== $label ==== ".also {
            AdLogger.logInfo("$it${context.getString(R.string.native_ad_loaded_on_screen)}")
        }
        timeoutTimer?.cancel()

        // Picks the ad layout resource for the configured layout type
        val layoutResId =
            when (LayoutTypes.indexOf(layoutType)) {
                0 -> R.layout.layout_ad_large
                1 -> R.layout.layout_ad_small_image
                2 -> R.layout.layout_ad_new
                3 -> R.layout.layout_ad_custom
                4 -> R.layout.layout_ad_verticle
                5 -> R.layout.layout_ad_compact
                else -> R.layout.layout_ad_large
            }

        // The root of every layout listed here must be a NativeAdView, or this cast throws.
        val adView = View.inflate(context, layoutResId, null) as NativeAdView
        loader.populateAd(
            nativeAd,
            adView,
            layoutType,
            bodyText,
            bodyText,
            titleText,
            imageSize,
            ctaText,
            imageCount
        )
        // Old content is removed so the container holds only this ad view.
        container?.apply {
            removeAllViews()
            addView(adView)
        }
        loader.adShown = true
    }
}
