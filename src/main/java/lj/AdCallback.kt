package lj

import com.calvetec.adsdk.ads.AppOpenAdManager

/**
 * The callback the app-open show on ON_START passes: nothing waits for that ad, so its end needs no
 * follow-up (AppOpenFullScreenCallback already clears the ad and loads the next one).
 */
class AdCallback : AppOpenAdManager.AdCallback {
    override fun onFinished() {}
}
