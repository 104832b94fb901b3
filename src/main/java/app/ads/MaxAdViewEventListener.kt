/*
 * Drives one AppLovin MAX banner attempt. The first successful load on a BannerLoader logs,
 * cancels the timeout timer, sets the loader's shared loaded flag and makes adView the container's
 * only child. A load failure and a display failure are handled the same way: each cancels the
 * timer and passes this attempt's parameters, with the MAX error message, to
 * BannerLoader.loadBanner. Expand, collapse, display, hide and click events are ignored.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.ads.AdSize
import app.logging.AdLogger

/**
 * Combined load + display listener for MAX banners.
 * Hands both load failures and display failures back to the banner loader.
 */
class MaxAdViewEventListener(
    val self: BannerLoader,
    val adUnitId: String,
    val adName: String,
    val context: Context,
    val timeoutTimer: CountDownTimer?,
    val adContainer: ViewGroup,
    val adView: Any,
    val lifecycle: Lifecycle,
    val adSize: AdSize,
    val retryCount: Int,
    val networkName: String,
    val allAdUnitIds: List<String>
) : MaxAdViewAdListener {

    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}

    override fun onAdLoaded(ad: MaxAd) {
        // This check skips the success path once the loader holds an ad, so repeated onAdLoaded
        // calls do not detach and reattach the view.
        if (!self.loaded) {
            val builder = StringBuilder().append(adUnitId).append(" ==== ").append(adName).append(" ==== ")
            AdLogger.logInfo(builder.append(context.getString(R.string.ad_load_success)).toString())
            timeoutTimer?.cancel()
            self.loaded = true
            adContainer.removeAllViews()
            // adView is typed Any, so the cast requires it to be a View.
            adContainer.addView(adView as View)
        }
    }

    /**
     * The adUnit argument from MAX is not used; the stored adUnitId goes into the message instead.
     */
    override fun onAdLoadFailed(adUnit: String, err: MaxError) {
        timeoutTimer?.cancel()
        BannerLoader.loadBanner(
            self,
            context,
            lifecycle,
            "$adName ==== $adUnitId ==== ${err.message}",
            adContainer,
            adUnitId,
            adSize,
            retryCount,
            networkName,
            allAdUnitIds
        )
    }

    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}

    /**
     * Display failures come after a successful load, so loaded may already be true here, and it is
     * left unchanged when loadBanner is called.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        timeoutTimer?.cancel()
        BannerLoader.loadBanner(
            self,
            context,
            lifecycle,
            "$adName ==== $adUnitId ==== ${error.message}",
            adContainer,
            adUnitId,
            adSize,
            retryCount,
            networkName,
            allAdUnitIds
        )
    }
}
