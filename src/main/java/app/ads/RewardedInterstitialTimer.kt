/*
 * Timeout for the rewarded interstitial chain. On expiry it logs the current unit as timed out,
 * records the message and loads the next unit with manager.timer.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import app.logging.AdLogger

class RewardedInterstitialTimer(
    private val adName: String,
    private val manager: RewardedInterstitialManager,
    private val context: Context,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval){
    override fun onTick(millisUntilFinished: Long) { }

    override fun onFinish() {
        // The unit is read before requestsCompleted is incremented, so the message names the unit
        // that timed out. With two units, a timeout at index 1 logs unit 1 and ends the chain.
        val error = "$adName ==== ${manager.adUnits[manager.requestsCompleted]} ==== ${
            context.getString(R.string.rewarded_interstitial_ad_timed_out)
        }"
        AdLogger.logError(error)
        manager.messages.add(error)
        manager.requestsCompleted++
        // Move on to the next ad unit in the chain
        if (manager.requestsCompleted < manager.adUnits.size) {
            val nextAdUnit = manager.adUnits[manager.requestsCompleted]
            manager.loadAd(adName, nextAdUnit, context,
                manager.timer
            )
        }
    }
}
