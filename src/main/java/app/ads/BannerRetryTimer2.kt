/*
 * When its countdown ends, retries a banner only if the container is on screen. It clears the
 * pending entry for this unit and container, then calls BannerLoader.startBanner with the values
 * it was built with. If the container is not shown, it logs that fact and starts the loader's
 * retryTimer instead.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.listeners.AdConsent
import com.google.android.gms.ads.AdSize
import app.logging.AdLogger

/**
 * Retry timer for banner ads: restarts the banner once the container is shown,
 * otherwise logs and starts the loader's retry timer again.
 */
class BannerRetryTimer2(
    val adContainer: ViewGroup,
    val adUnitId: String,
    val self: BannerLoader,
    val context: Context,
    val lifecycle: Lifecycle,
    val adSize: AdSize,
    val adName: String,
    val adUnits: List<String>,
    val fallbackIds: List<String>,
    val networkName: String,
    val attributionName: String,
    val retryCount: Int,
    val maxRetries: Int,
    val retryLabel: String,
    val remainingAdUnits: List<String>,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // isShown is true only when this view and all its ancestors are VISIBLE and attached to a
        // window, so a hidden or detached container defers the retry.
        if (adContainer.isShown) {
            // The key is the unit id followed by the container's toString(), so it belongs to this
            // one unit-and-container pair, and it is removed before the restart.
            AdConsent.pending.remove(adUnitId + adContainer)
            // retryCount and maxRetries are forwarded unchanged, so this timer does not advance
            // them.
            self.startBanner(
                context,
                lifecycle,
                adContainer,
                adUnitId,
                adSize,
                adName,
                adUnits,
                fallbackIds,
                networkName,
                attributionName,
                retryCount,
                maxRetries,
                retryLabel,
                remainingAdUnits,
                true,
                true,
                false
            )
        } else {
            val builder = StringBuilder().append(adUnitId).append(' ')
            AdLogger.logInfo(builder.append(context.getString(R.string.ad_unit_not_visible)).toString())
            // If the loader's retryTimer is null, nothing is rescheduled from here.
            self.retryTimer?.start()
        }
    }
}
