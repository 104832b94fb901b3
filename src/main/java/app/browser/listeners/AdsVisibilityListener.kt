/*
 * Reacts to the ad SDK's initialization result for the browser activity. On success, and only
 * while the activity is still alive, it waits briefly in a coroutine and then posts a runnable to
 * the UI thread. On failure it fills the preferences cached in AppFonts if needed and, unless the
 * premium flag is set, asks AdManager to load the home native ad. Ad events are ignored.
 */
package app.browser.listeners

import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.adsdk.AdInitListener
import app.adsdk.error.AdSdkError
import analytics.AppFonts
import app.listeners.AdManager
import com.calvetec.browser.foss.activity.NewBrowserActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdsVisibilityListener(private val activity: NewBrowserActivity) : AdInitListener() {
    override fun onSdkInitialized(initialized: Boolean) {
        if (initialized) {
            // The check runs before launching, and lifecycleScope is cancelled when the activity
            // is destroyed, so a destruction during the 100 ms delay also stops the runnable from
            // being posted.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.lifecycleScope.launch {
                    // Short pause before continuing on the UI thread.
                    delay(100)
                    activity.runOnUiThread(androidx.room.DelegatingRunnable1G(activity, 6))
                }
            }
        } else {
            // AppFonts.sharedPreferences is a shared cache: it is filled from the default
            // preferences once and reused on later calls.
            if (AppFonts.sharedPreferences == null) {
                AppFonts.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            }
            val sharedPreferences: SharedPreferences? = AppFonts.sharedPreferences
            // A missing key reads as false, and a null preferences object makes the comparison
            // with true fail, so both cases count as not premium and the ad is loaded.
            if (sharedPreferences?.getBoolean("IS_PREMIUM_ACTIVE", false) != true) {
                AdManager.loadAd(
                    activity,
                    "admob_home_native"
                )
            }
        }
    }

    override fun onAdEvent(error: AdSdkError?) {
        // Ad events need no handling here.
    }

}
