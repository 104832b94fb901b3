/*
 * Preloads an AppLovin MAX native ad into a shared cache. A failed load is logged under the label
 * and ad unit id. A loaded ad view is wrapped in a new LinearLayout, and the wrapper is stored in
 * AdConsent.cachedNativeAds under the label.
 */
package app.ads

import android.content.Context
import android.widget.LinearLayout
import app.listeners.AdConsent
import app.logging.AdLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class MaxNativeAdCacheListener(
    private val context: Context,
    private val label: String,
    private val screenName: String
) : MaxNativeAdListener() {

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        val logMessage =
            buildString {
                // Failure messages name the ad unit id in place of the screen name.
                append(label).append(" ==== ").append(adUnitId).append(" ==== ")
                append(error.message)
            }
        AdLogger.logError(logMessage)
    }

    override fun onNativeAdLoaded(adView: MaxNativeAdView?, maxAd: MaxAd?) {
        // The wrapper gives the cache one parent view to hold, and it can later be added to a
        // container as a whole.
        val linearLayout =
            LinearLayout(context).apply {
                addView(adView)
            }

        "$label ==== $screenName ==== ".also {
            AdLogger.logInfo("$it${context.getString(R.string.native_ad_preloaded_on_screen)}")
        }

        // A later preload with the same label replaces the earlier cached view.
        AdConsent.cachedNativeAds[label] = linearLayout
    }
}
