/*
 * On ON_DESTROY of the observed lifecycle, stops the native loader's timer, logs a cleared message
 * and destroys the loaded native ad; other events do nothing.
 */
package com.calvetec.adsdk.ads

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.NativeAdLoader as NativeLoader
import com.calvetec.adsdk.R
import app.logging.AdLogger

class NativeLifecycleObserver(
    val loader: NativeLoader,
    val adUnitId: String?,
    val screenName: String?,
    val parentView: ViewGroup?
) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
            // parentView must be non-null by destroy time, or !! throws before the timer is
            // cancelled.
            val context = parentView?.context!!
            loader.timer?.cancel()
            AdLogger.log(
                "$adUnitId ==== $screenName ==== ${
                    context.getString(
                        R.string.ad_cleared
                    )
                }"
            )
            // Skipped when no native ad was loaded.
            loader.nativeAd?.destroy()
        }
    }
    }
