/*
 * Handles AdMob banner callbacks for one load attempt and shares the loaded flag on BannerLoader
 * with other listeners for the same loader. A success logs, cancels the timeout timer, sets the
 * flag and makes adView the container's only child. A failure cancels the timer and passes this
 * attempt's parameters, together with an error description, to BannerLoader.loadBanner. Both paths
 * cancel the timer so that it cannot also finish for an attempt that has already ended.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import app.logging.AdLogger

/**
 * AdListener for AdMob banner ads; cancels the timeout timer and hands
 * load failures back to the banner loader.
 */
class AdMobBannerListener(
    val timeoutTimer: CountDownTimer?,
    val self: BannerLoader,
    val context: Context,
    val lifecycle: Lifecycle,
    val adName: String,
    val adUnitId: String,
    val adContainer: ViewGroup,
    val adSize: AdSize,
    val retryCount: Int,
    val attributionName: String,
    val allAdUnitIds: List<String>,
    val adView: Any
) : AdListener() {

    override fun onAdLoaded() {
        // Only the first success on this loader places a view, so later successes do not empty and
        // refill the container.
        if (!self.loaded) {
            val builder = StringBuilder().append(adUnitId).append(" ==== ").append(adName).append(" ==== ")
            AdLogger.logInfo(builder.append(context.getString(R.string.ad_load_success)).toString())

            timeoutTimer?.cancel()
            self.loaded = true
            adContainer.removeAllViews()
            // adView is typed Any, so this cast throws ClassCastException unless the object is a
            // View.
            adContainer.addView(adView as View)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        timeoutTimer?.cancel()
        // The message joins the name, the unit id and the SDK text with " ==== ", for example
        // "home ==== unit1 ==== No fill", and retryCount is passed on unchanged.
        BannerLoader.loadBanner(
            self,
            context,
            lifecycle,
            "$adName ==== $adUnitId ==== ${loadAdError.message}",
            adContainer,
            adUnitId,
            adSize,
            retryCount,
            attributionName,
            allAdUnitIds
        )
    }

    /**
     * The remaining callbacks need no action here.
     */
    override fun onAdClicked() {}
    override fun onAdClosed() {}
    override fun onAdImpression() {}
    override fun onAdOpened() {}
}
