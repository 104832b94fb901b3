/*
 * Timeout for the app open chain. When it runs out, the unit at requestsCompleted is logged as
 * timed out and the chain moves to the next unit, passing manager.timer on.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import app.logging.AdLogger

class AppOpenRetryTimer(
    private val adName: String,
    private val manager: AppOpenChainManager,
    private val context: Context,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval){
    override fun onTick(millisUntilFinished: Long) { }

    override fun onFinish() {
        // Assumes requestsCompleted still points at a unit. The load callbacks cancel the timer
        // before the index can pass the end.
        val error = "$adName ==== ${manager.adUnits[manager.requestsCompleted]} ==== ${
            context.getString(R.string.ad_loading_timed_out)
        }"
        AdLogger.logError(error)
        manager.messages.add(error)
        manager.requestsCompleted++
        // Move on to the next ad unit in the chain
        if (manager.requestsCompleted < manager.adUnits.size) {
            manager.loadAd(context, adName,
                manager.adUnits[manager.requestsCompleted],
                manager.timer)
        }
    }
}
