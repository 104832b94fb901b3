package app.ads

import android.app.Activity
import android.os.CountDownTimer
import app.logging.AdLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import interstitial.AdRequestCallback

/**
 * The interstitial waterfall of one request. AdUnitLoadTask fills adUnits/adProviders (same
 * index, same unit) and starts the first unit; each unit gets the timeout timer (AdUnitRequestTimer).
 * A load failure or a timeout records the error and tries the next unit; the first unit that
 * loads is handed to the caller's AdRequestCallback, and when every unit has failed the caller
 * gets onComplete with all the errors.
 */
class AdUnitRequester {
    @JvmField
    val adUnits = ArrayList<String>()

    @JvmField
    val adProviders = ArrayList<String>()

    /** Timeout of the unit being loaded (restarted for each unit). */
    @JvmField
    var timer: AdUnitRequestTimer? = null

    /** Index of the unit being loaded: the number of units that have failed so far. */
    @JvmField
    var adRequestsCompleted = 0

    /** Same counter as [adRequestsCompleted], under the name the timer uses. */
    var completed: Int
        get() = adRequestsCompleted
        set(value) {
            adRequestsCompleted = value
        }

    /** One message per failed or timed-out unit, in waterfall order. */
    val errors: MutableList<String> = ArrayList()

    /** The running timeout timer, under the name the timer hands on to the next unit. */
    val callback: CountDownTimer?
        get() = timer

    /** Set once a unit has loaded; later answers are ignored. */
    var adLoaded = false

    /** Loads adUnits[adRequestsCompleted] (adUnit) with the provider at the same index. */
    fun loadAdUnit(
        adName: String,
        adUnit: String,
        activity: Activity,
        timer: CountDownTimer?,
        adCallback: AdRequestCallback?
    ) {
        if (adLoaded || activity.isFinishing) {
            return
        }
        val index = adRequestsCompleted
        timer?.cancel()
        timer?.start()
        val provider = adProviders.getOrNull(index)?.lowercase() ?: NativeAdLoader.ADMOB
        if (provider == NativeAdLoader.APPLOVIN) {
            val ad = MaxInterstitialAd(adUnit, activity)
            ad.setListener(object : MaxAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    onLoaded(index, timer) { adCallback?.onMaxInterstitialLoaded(ad) }
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    onFailed(index, adName, adUnit, error.message, activity, timer, adCallback)
                }

                override fun onAdDisplayed(maxAd: MaxAd) {}

                override fun onAdHidden(maxAd: MaxAd) {}

                override fun onAdClicked(maxAd: MaxAd) {}

                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}
            })
            ad.loadAd()
        } else {
            InterstitialAd.load(
                activity,
                adUnit,
                NativeAdLoader.buildRequest(provider),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        onLoaded(index, timer) { adCallback?.onInterstitialLoaded(ad) }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        onFailed(index, adName, adUnit, loadAdError.message, activity, timer, adCallback)
                    }
                }
            )
        }
    }

    /** The timer's name for [loadAdUnit]. */
    fun requestUnit(
        adName: String,
        adUnit: String,
        activity: Activity,
        timer: CountDownTimer?,
        adCallback: AdRequestCallback?
    ) {
        loadAdUnit(adName, adUnit, activity, timer, adCallback)
    }

    private fun onLoaded(index: Int, timer: CountDownTimer?, report: () -> Unit) {
        // An answer for a unit that already timed out is too late.
        if (adLoaded || index != adRequestsCompleted) return
        timer?.cancel()
        adLoaded = true
        report()
    }

    private fun onFailed(
        index: Int,
        adName: String,
        adUnit: String,
        message: String?,
        activity: Activity,
        timer: CountDownTimer?,
        adCallback: AdRequestCallback?
    ) {
        if (adLoaded || index != adRequestsCompleted) return
        timer?.cancel()
        val error = "$adName ==== $adUnit ==== $message"
        AdLogger.logError(error)
        errors.add(error)
        adRequestsCompleted++
        if (adRequestsCompleted < adUnits.size) {
            loadAdUnit(adName, adUnits[adRequestsCompleted], activity, timer, adCallback)
        } else {
            adCallback?.onComplete(errors)
        }
    }
}
