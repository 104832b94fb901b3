/*
 * Timeout for the rewarded chain. When it expires, it records the current unit as timed out and
 * loads the next one with the same activity and manager.timer.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import app.logging.AdLogger

class RewardedRetryTimer(
    private val adName: String,
    private val manager: RewardedAdManager,
    private val context: Context,
    private val activity: Activity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval){
    override fun onTick(millisUntilFinished: Long) { }

    override fun onFinish() {
        val error = "$adName ==== ${manager.adUnits[manager.requestsCompleted]} ==== ${
            context.getString(R.string.rewarded_ad_timed_out)
        }"
        AdLogger.logError(error)
        manager.messages.add(error)
        manager.requestsCompleted++
        // Move on to the next ad unit in the chain
        if (manager.requestsCompleted < manager.adUnits.size) {
            val nextAdUnit = manager.adUnits[manager.requestsCompleted]
            manager.loadAd(adName, nextAdUnit, context, activity,
                manager.timer
            )
        }
    }
}
