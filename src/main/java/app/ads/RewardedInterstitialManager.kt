/*
 * Loads rewarded interstitial ads through Google Mobile Ads only. It starts the timer and requests
 * the unit passed in, using the provider at requestsCompleted to pick the request type.
 * RewardedInterstitialTimer advances requestsCompleted and calls loadAd again when a unit times
 * out.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import app.listeners.AdConsent
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

class RewardedInterstitialManager {
    var requestsCompleted = 0
    /**
     * Read by RewardedInterstitialTimer.onFinish as the timer for the next unit.
     */
    var timer: RewardedInterstitialTimer? = null
    var adLoaded = false
    val adUnits = arrayListOf<String>()
    val providers = arrayListOf<String>()
    @SuppressLint("VisibleForTests")
    fun loadAd(adName: String, adUnit: String, context: Context, timer: CountDownTimer?) {
        timer?.start()
        // Only "admob" selects a plain AdRequest. Every other provider, "applovin" included,
        // builds an AdManagerAdRequest.
        val adRequest = if (providers[requestsCompleted]=="ADMOB".lowercase()) AdRequest.Builder()
        else AdManagerAdRequest.Builder()
        // Without consent only non-personalized ads are requested
        val extras = if (AdConsent.personalizedAdsAllowed)
            bundleOf()
        else bundleOf("npa" to "1")
        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        RewardedInterstitialAd.load(
            context,
            adUnit,
            adRequest.build(),
            RewardedInterstitialLoadCallback(
                timer,
                adName,
                adUnit,
                this,
                context
            )
        )
    }
    val messages = arrayListOf<String>()
}
