/*
 * Google Mobile Ads load callback for one app open unit in the chain, mirroring the MAX listener.
 * The first success cancels the timeout. A failure of the current unit logs, advances
 * requestsCompleted and starts the next unit with the same timer.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import app.logging.AdLogger
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    private val manager: AppOpenChainManager,
    private val timer: CountDownTimer?,
    private val adName: String,
    private val adUnit: String,
    private val context: Context,
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // A unit the chain has already moved past no longer owns the timer or the index.
        if (manager.adUnits.getOrNull(manager.requestsCompleted) != adUnit) return
        // Cancelled before loadAd starts the timer again, so the next unit gets a fresh countdown
        // rather than what was left.
        timer?.cancel()
        val errorMessage = "$adName ==== $adUnit ==== ${error.message}"
        manager.messages.add(errorMessage)
        AdLogger.logError(errorMessage)
        manager.requestsCompleted++
        if (manager.requestsCompleted<manager.adUnits.size){
            manager.loadAd(context, adName, manager.adUnits[manager.requestsCompleted], timer)
        }
    }
    override fun onAdLoaded(ad: AppOpenAd) {
        if (!manager.adLoaded) {
            timer?.cancel()
            AdLogger.logInfo("$adName ==== $adUnit ==== ${context.getString(R.string.ad_loaded)}")
            manager.adLoaded = true
        }
    }
}
