/*
 * Preloads a Google native ad into a shared cache. A failed load is only logged. On success, the
 * ad the loader holds in nativeAd is stored in AdConsent.cachedNativeAds under the label.
 */
package app.ads

import android.content.Context
import app.listeners.AdConsent
import app.logging.AdLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class GoogleNativeAdCacheListener(
    private val label: String,
    private val screenName: String,
    private val loader: NativeAdLoader,
    private val context: Context
) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        AdLogger.logError("$label ==== $screenName ==== ${error.message}")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        // If the loader holds no ad yet, nothing is logged or cached.
        val nativeAd = loader.nativeAd ?: return

        "$label ==== $screenName ==== ".also {
            AdLogger.logInfo("$it${context.getString(R.string.native_ad_preloaded_on_screen)}")
        }

        // A later preload with the same label replaces the earlier cached ad.
        AdConsent.cachedNativeAds[label] = nativeAd
    }
}
