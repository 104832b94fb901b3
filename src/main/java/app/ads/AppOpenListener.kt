/*
 * Receives AppLovin MAX load results for one app open unit in the chain and ignores display and
 * click events. A success stops the shared timeout. A failure logs, advances the manager's index
 * and loads the next unit with the same timer.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import app.logging.AdLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd

class AppOpenListener(
    private val manager: AppOpenChainManager,
    private val timer: CountDownTimer?,
    private val adName: String,
    private val adUnit: String,
    private val context: Context,
    ad: MaxAppOpenAd,
): MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // Only the first load in the chain cancels the timer and logs. Later loads find adLoaded
        // set and do nothing.
        if (!manager.adLoaded) {
            timer?.cancel()
            AdLogger.logInfo("$adName ==== $adUnit ==== ${context.getString(R.string.ad_loaded)}")
            manager.adLoaded = true
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        // A unit the chain has already moved past no longer owns the timer or the index.
        if (manager.adUnits.getOrNull(manager.requestsCompleted) != adUnit) return
        timer?.cancel()
        val errorMessage = "$adName ==== $adUnit ==== ${error?.message}"
        manager.messages.add(errorMessage)
        AdLogger.logError(errorMessage)
        // With three units, a failure at index 1 makes the index 2 and loads adUnits[2]. A failure
        // there makes it 3 and the chain ends.
        manager.requestsCompleted++
        if (manager.requestsCompleted<manager.adUnits.size){
            manager.loadAd(context, adName, manager.adUnits[manager.requestsCompleted], timer)
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

}
