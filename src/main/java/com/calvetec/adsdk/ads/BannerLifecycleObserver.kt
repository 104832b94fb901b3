/*
 * Cancels the banner loader's timer and logs a cleared message when the observed lifecycle reaches
 * ON_DESTROY; other events are ignored.
 */
package com.calvetec.adsdk.ads

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.BannerLoader
import com.calvetec.adsdk.R
import app.logging.AdLogger

class BannerLifecycleObserver(val loader: BannerLoader, val adUnitId: String?, val screenName: String?, val parentView: ViewGroup): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
        val context = parentView.context
        // timer may be null, in which case only the log line runs.
        loader.timer?.cancel()
        AdLogger.log(
            "$adUnitId ==== $screenName ==== ${
                context.getString(
                    R.string.ad_cleared
                )
            }"
        )
    }
    }

}
