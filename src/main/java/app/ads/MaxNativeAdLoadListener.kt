/*
 * Shows an AppLovin MAX native ad or reports its failure. A failed load cancels the timeout timer
 * and passes the request settings to loader.showError. The first successful load, checked through
 * the loader's shared adShown flag, replaces the container's content with a sized LinearLayout
 * holding the ad view and then sets adShown.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.logging.AdLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class MaxNativeAdLoadListener(
    private val loader: NativeAdLoader,
    private val adLabel: String,
    private val screenName: String,
    private val context: Context,
    private val timeoutTimer: CountDownTimer?,
    private val container: ViewGroup?,
    private val layoutType: Int,
    private val lifecycle: Lifecycle,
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
) : MaxNativeAdListener() {

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        // Cancelling first keeps the timeout timer from also reporting this request as a failure.
        timeoutTimer?.cancel()
        loader.showError(
            context,
            lifecycle,
            "$screenName ==== $adLabel ==== ${error.message}",
            container,
            adLabel,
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

    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
        // Only the first ad is placed, and loads arriving after adShown is set are dropped.
        if (!loader.adShown) {
            AdLogger.logInfo("$adLabel ==== $screenName ==== ${context.getString(R.string.native_ad_loaded_on_screen)}")
            timeoutTimer?.cancel()

            container?.removeAllViews()
            val linearLayout =
                LinearLayout(context).apply {
                    // The wrapper fills the width and has a fixed height: 120 dp for layoutType 1
                    // and 250 dp for every other type, converted to pixels by loader.dpToPixels.
                    layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            loader
                                .dpToPixels(
                                    if (layoutType == 1) 120 else 250
                                ).toInt()
                        )
                    addView(adView)
                }
            container?.addView(linearLayout)
            loader.adShown = true
        }
    }

    /**
     * Clicks are not handled here.
     */
    override fun onNativeAdClicked(ad: MaxAd) {
    }
}
