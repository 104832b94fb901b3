/*
 * Logs the outcome of loading a MAX banner for a placement. On success it stores the MaxAdView in
 * AdConsent.adViews under its ad unit id, where other code can look it up.
 */
package app.ads

import android.content.Context
import app.listeners.AdConsent
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import app.logging.AdLogger

class MaxAdViewLoadListener(
    val adUnitId: String,
    val placement: String,
    val context: Context,
    val adView: MaxAdView
) : MaxAdViewAdListener {
    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
    override fun onAdLoaded(ad: MaxAd) {
        val builder = StringBuilder().append(adUnitId).append(" ==== ").append(placement).append(" ==== ")
        AdLogger.logInfo(builder.append(context.getString(R.string.ad_loaded)).toString())
        // Storing under the same unit id replaces any view already held there.
        AdConsent.adViews[adUnitId] = adView
    }

    /**
     * A failure only logs: nothing is added to or removed from adViews, so a view stored by an
     * earlier success stays.
     */
    override fun onAdLoadFailed(adUnit: String, err: MaxError) {
        val builder = StringBuilder().append(adUnitId).append(" ==== ").append(placement).append(" ==== ")
        AdLogger.logError(builder.append(context.getString(R.string.ad_failed)).toString())
    }

    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}
