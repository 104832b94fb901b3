/*
 * Walks a list of app open ad units one at a time. Each load goes to AppLovin MAX or Google Mobile
 * Ads according to the provider at requestsCompleted. The load callbacks and the retry timer raise
 * requestsCompleted and call loadAd again, so adUnits and providers must be filled in step before
 * the first call. Failure and timeout messages collect in messages.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import androidx.core.os.bundleOf
import app.listeners.AdConsent
import com.applovin.mediation.ads.MaxAppOpenAd
import com.calvetec.adsdk.ads.AppOpenAdManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenChainManager {
    var adManager: AppOpenAdManager?=null
    /**
     * Index of the unit now loading. It reaches adUnits.size once every unit has failed or timed
     * out.
     */
    var requestsCompleted = 0
    var timer: AppOpenRetryTimer? = null
    /**
     * Set by the first successful load, so later loads skip the timer cancel and the log.
     */
    var adLoaded = false
    val adUnits = arrayListOf<String>()
    val providers = arrayListOf<String>()
    @SuppressLint("VisibleForTests")
    fun loadAd(context: Context, adName: String, adUnit: String, timer: CountDownTimer?) {
        // Started for each unit, so every unit gets the full timeout (as in the rewarded chains).
        timer?.start()
        // Provider names must be lowercase: "applovin" picks MAX, "admob" a plain AdRequest, and
        // any other value an AdManagerAdRequest.
        if (providers[requestsCompleted]=="APPLOVIN".lowercase()){
            val maxAppOpenAd=MaxAppOpenAd(adUnit,context)
            maxAppOpenAd.loadAd()
            maxAppOpenAd.setListener(
                AppOpenListener(
                this,
                timer,
                adName,
                adUnit,
                context,
                maxAppOpenAd))
        } else {
            val adRequest = if (providers[requestsCompleted] == "ADMOB".lowercase()) AdRequest.Builder()
            else AdManagerAdRequest.Builder()
            // Without consent only non-personalized ads are requested
            val extras = if (AdConsent.personalizedAdsAllowed)
                bundleOf()
            else bundleOf("npa" to "1")
            adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            AppOpenAd.load(
                context,
                adUnit,
                adRequest.build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                AppOpenLoadCallback(this, timer, adName, adUnit, context)
            )
        }
    }

    val messages = arrayListOf<String>()
}
