/*
 * Timeout for a single banner load. When it expires, it reports the unit as timed out through
 * BannerLoader.handleFailed; ticks are ignored.
 */
package app.ads

import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdSize

class BannerRetryTimer(
    private val manager: BannerLoader,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val adName: String,
    private val adUnit: String,
    private val container: ViewGroup,
    private val adSize: AdSize,
    private val refreshInterval: Int,
    private val provider: String,
    private val adUnits: List<String>,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval){
    override fun onTick(millisUntilFinished: Long) { }

    override fun onFinish() {
        // Every value captured at construction is passed through unchanged, so handleFailed gets
        // the same container, size, refresh interval, provider and unit list the load used.
        manager.handleFailed(
            context,
            lifecycle,
            "$adName ==== $adUnit ==== ${
                context.getString(R.string.banner_ad_timed_out)
            }",
            container,
            adUnit,
            adSize,
            refreshInterval,
            provider,
            adUnits)
    }
}
