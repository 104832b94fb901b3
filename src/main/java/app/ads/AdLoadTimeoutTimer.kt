/*
 * Reports a timed-out native ad load. The countdown runs for its whole duration and then hands
 * every setting of the pending request to the loader's showError, along with a "failed to load"
 * message. If a load listener cancels it first, as the listeners here do with the timeoutTimer
 * they receive, onFinish never runs and no timeout error is reported.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

class AdLoadTimeoutTimer(
    private val loader: NativeAdLoader,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val label: String,
    private val screenName: String,
    private val container: ViewGroup?,
    private val layoutType: Int,
    private val pollCount: Int,
    private val titleText: String,
    private val bodyText: String,
    private val imageSize: Int,
    private val ctaText: String,
    private val iconUrl: String,
    private val keywords: List<String>,
    private val skipRender: Boolean,
    private val cacheAndCallbackVerificationCount: Int,
    private val imageCount: Int,
    durationMillis: Long,
    intervalMillis: Long
) : CountDownTimer(durationMillis, intervalMillis) {

    /**
     * Ticks are ignored because only the end of the countdown matters.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // The message has the form "label ==== screenName ==== <failed-to-load text>", matching
        // the Google listener's failure messages.
        loader.showError(
            context,
            lifecycle,
            "$label ==== $screenName ==== ${context.getString(R.string.failed_to_load_ad)}",
            container,
            screenName,
            layoutType,
            pollCount,
            titleText,
            bodyText,
            imageSize,
            ctaText,
            iconUrl,
            keywords,
            skipRender,
            cacheAndCallbackVerificationCount,
            imageCount
        )
    }
}
