/*
 * Adapts AppLovin MAX rewarded callbacks to the RewardedAdManager chain. A load success goes to
 * handleLoaded, and both load and display failures go to handleFailed with the unit this listener
 * was made for. Display, click, video and reward events are not acted on here.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import app.ads.RewardedAdManager.Companion.handleFailed
import app.ads.RewardedAdManager.Companion.handleLoaded
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

class RewardedListener(
    private val manager: RewardedAdManager,
    private val adName: String,
    private val adUnit: String,
    private val context: Context,
    private val timer: CountDownTimer?,
    private val ad: MaxRewardedAd,
    private val activity: Activity
) : MaxRewardedAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
        handleLoaded(manager, adName, adUnit, context, timer)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
    }

    override fun onAdClicked(maxAd: MaxAd) {
    }

    /**
     * A load failure moves the chain on like the Google callback does.
     */
    override fun onAdLoadFailed(
        adUnitId: String,
        error: MaxError
    ) {
        handleFailed(manager, adName, adUnit, context, activity, timer, error.message)
    }

    override fun onAdDisplayFailed(
        maxAd: MaxAd,
        error: MaxError?
    ) {
        // handleFailed returns early unless this unit is still the current one, so a display
        // failure after the chain has moved on changes nothing. A null error puts "null" at the
        // end of the message.
        handleFailed(manager, adName, adUnit, context, activity, timer, error?.message)
    }

    override fun onRewardedVideoStarted(maxAd: MaxAd) {
    }

    override fun onRewardedVideoCompleted(maxAd: MaxAd) {
    }

    override fun onUserRewarded(
        maxAd: MaxAd,
        reward: MaxReward
    ) {
    }
}
