/*
 * Tracks whether an app open ad is on screen. Once the ad is dismissed or fails to show, it drops
 * the spent ad, tells the caller it has finished and asks the manager to load a replacement with
 * its stored tag, unit and network.
 */
package app.ads

import android.app.Activity
import com.calvetec.adsdk.ads.AppOpenAdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(
    private val manager: AppOpenAdManager,
    private val callback: AppOpenAdManager.AdCallback,
    private val activity: Activity
) : FullScreenContentCallback(){

    override fun onAdDismissedFullScreenContent() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        callback.onFinished()
        manager.loadAd(
            activity,
            manager.tag,
            manager.adUnitId,
            manager.network
        )
    }

    /**
     * Handled like a dismissal, so the caller is not left waiting on an ad that never appeared.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.appOpenAd = null
        manager.isShowingAd = false
        callback.onFinished()
        manager.loadAd(
            activity,
            manager.tag,
            manager.adUnitId,
            manager.network
        )
    }

    override fun onAdShowedFullScreenContent() {
        manager.isShowingAd = true
    }

}
