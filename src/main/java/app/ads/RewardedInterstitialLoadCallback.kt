package app.ads

import android.content.Context
import android.os.CountDownTimer
import app.logging.AdLogger
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/**
 * Google rewarded interstitial load callback for one unit: the first success ends the chain, a
 * failure records the error and requests the next unit.
 */
class RewardedInterstitialLoadCallback(
    private val timer: CountDownTimer?,
    private val adName: String,
    private val adUnit: String,
    private val manager: RewardedInterstitialManager,
    private val context: Context
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        if (!manager.adLoaded) {
            timer?.cancel()
            AdLogger.logInfo("$adName ==== $adUnit ==== ${context.getString(R.string.ad_loaded)}")
            manager.adLoaded = true
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A unit the chain has already moved past no longer owns the timer or the index.
        if (manager.adUnits.getOrNull(manager.requestsCompleted) != adUnit) return
        // Cancelled first, so the timeout cannot move the chain on a second time for this unit.
        timer?.cancel()
        val errorMessage = "$adName ==== $adUnit ==== ${error.message}"
        manager.messages.add(errorMessage)
        AdLogger.logError(errorMessage)
        manager.requestsCompleted++
        if (manager.requestsCompleted < manager.adUnits.size) {
            manager.loadAd(adName, manager.adUnits[manager.requestsCompleted], context, timer)
        }
    }
}
