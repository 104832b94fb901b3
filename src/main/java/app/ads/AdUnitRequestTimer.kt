/*
 * Times out one request in the ad-unit sequence kept by AdUnitRequester. When the countdown ends,
 * it records a timeout error for the current unit, advances the shared completed index and
 * requests the next unit, or reports every collected error once all units have been tried.
 */
package app.ads

import android.app.Activity
import android.os.CountDownTimer
import interstitial.AdRequestCallback
import app.logging.AdLogger

class AdUnitRequestTimer(
    val adUnitId: String,
    val callback: AdUnitRequester,
    val activity: Activity,
    val completionCallback: AdRequestCallback?,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // completed must be below adUnits.size here, or the lookup throws.
        val currentUnit = callback.adUnits[callback.completed]
        val message = "$adUnitId ==== $currentUnit ==== ${activity.getString(R.string.ad_failed_timed_out)}"
        AdLogger.logError(message)
        callback.errors.add(message)
        callback.completed = callback.completed + 1
        // With 3 units and completed now 3, no request is made and onComplete receives the errors.
        if (callback.completed < callback.adUnits.size) {
            val nextUnit = callback.adUnits[callback.completed]
            callback.requestUnit(adUnitId, nextUnit, activity, callback.callback, completionCallback)
        } else {
            completionCallback?.onComplete(callback.errors)
        }
    }
}
