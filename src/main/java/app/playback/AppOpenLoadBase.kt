package app.playback

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Told how an app-open load ended. AppOpenAdManager reports through onLoaded/onFailed, which hand
 * on to the overridable onAdLoaded/onAdFailedToLoad.
 */
open class AppOpenLoadBase {
    open fun onAdLoaded(ad: AppOpenAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    fun onLoaded(ad: AppOpenAd) {
        onAdLoaded(ad)
    }

    fun onFailed(loadAdError: LoadAdError) {
        onAdFailedToLoad(loadAdError)
    }
}
