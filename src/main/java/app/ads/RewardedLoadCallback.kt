/*
 * Adapts Google Mobile Ads rewarded load results to the RewardedAdManager chain. Success goes to
 * handleLoaded and failure to handleFailed, with this callback's unit, timer and activity so the
 * next unit can be loaded.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import app.ads.RewardedAdManager.Companion.handleFailed
import app.ads.RewardedAdManager.Companion.handleLoaded
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(
    private val manager: RewardedAdManager,
    private val adName: String,
    private val adUnit: String,
    private val context: Context,
    private val activity: Activity,
    private val timer: CountDownTimer?
) : RewardedAdLoadCallback(){
    override fun onAdFailedToLoad(error: LoadAdError) {
        handleFailed(manager, adName, adUnit, context, activity, timer, error.message)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        handleLoaded(manager,adName, adUnit, context, timer)
    }
}
