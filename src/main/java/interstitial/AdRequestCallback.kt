package interstitial

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Result of an interstitial request (AdManager.requestInterstitial and the app.ads waterfall):
 * exactly one of the three outcomes is reported.
 */
interface AdRequestCallback {
    fun onInterstitialLoaded(interstitialAd: InterstitialAd)

    fun onMaxInterstitialLoaded(interstitialAd: MaxInterstitialAd)

    /** Every ad unit failed or timed out; adErrors holds one message per failed unit. */
    fun onFailure(adErrors: List<String>)

    /** Called by the waterfall timer when the last unit has failed; same as [onFailure]. */
    fun onComplete(adErrors: List<String>) {
        onFailure(adErrors)
    }
}
