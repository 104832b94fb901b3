/*
 * Loads rewarded ads by walking adUnits in order, sending each request to AppLovin MAX or Google
 * Mobile Ads according to the provider at the same index. The companion handlers serve both SDKs'
 * callbacks. handleLoaded cancels the timeout on the first success. handleFailed records the
 * error, advances requestsCompleted and starts the next unit. Error strings build up in messages.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import app.listeners.AdConsent
import app.logging.AdLogger
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedAdManager{
    /**
     * Index into adUnits and providers of the unit being loaded. It only grows, reaching
     * adUnits.size when the chain is exhausted.
     */
    var requestsCompleted = 0
    var timer: RewardedRetryTimer? = null
    var adLoaded = false
    val adUnits = arrayListOf<String>()
    val providers = arrayListOf<String>()
    @SuppressLint("VisibleForTests")
    fun loadAd(adName: String, adUnit: String, context: Context, activity: Activity, timer: CountDownTimer?) {
        timer?.start()
        // Providers are compared in lowercase: "applovin" uses MAX, "admob" a plain AdRequest, and
        // anything else an AdManagerAdRequest.
        if (providers[requestsCompleted]=="APPLOVIN".lowercase()){
            // A MAX rewarded ad is obtained from getInstance with an Activity, while the Google
            // path needs only a Context.
            val ad = MaxRewardedAd.getInstance(adUnit, activity)
            ad.loadAd()
            ad.setListener(RewardedListener(this, adName, adUnit, context, timer
                , ad, activity))
        }else {
            val adRequest = if (providers[requestsCompleted]=="ADMOB".lowercase()) AdRequest.Builder()
            else AdManagerAdRequest.Builder()
            // Without consent only non-personalized ads are requested
            val extras = if (AdConsent.personalizedAdsAllowed)
                bundleOf()
            else bundleOf("npa" to "1")
            adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            RewardedAd.load(
                context, adUnit, adRequest.build(),
                RewardedLoadCallback(this, adName, adUnit, context, activity, timer)
            )
        }
    }
    val messages = arrayListOf<String>()
    companion object{
        fun handleLoaded(manager: RewardedAdManager, adName: String, adUnit: String, context: Context, timer: CountDownTimer?) {
            if (!manager.adLoaded) {
                timer?.cancel()
                AdLogger.logInfo("$adName ==== $adUnit ==== ${context.getString(R.string.rewarded_ad_loaded)}")
                manager.adLoaded = true
            }
        }

        fun handleFailed(manager: RewardedAdManager, adName: String, adUnit: String, context: Context, activity: Activity, timer: CountDownTimer?, message: String?) {
            // A unit the chain has already moved past no longer owns the timer or the index.
            if (manager.adUnits.getOrNull(manager.requestsCompleted) != adUnit) return
            // The timer is cancelled before loadAd restarts it, so each unit gets its own full
            // countdown. If this was the last unit, the timer stays cancelled.
            timer?.cancel()
            val errorMessage = "$adName ==== $adUnit ==== $message"
            manager.messages.add(errorMessage)
            AdLogger.logError(errorMessage)
            manager.requestsCompleted++
            if (manager.requestsCompleted<manager.adUnits.size){
                manager.loadAd(adName ,manager.adUnits[manager.requestsCompleted], context, activity, timer)
            }
        }
    }
}
