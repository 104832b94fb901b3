/*
 * Reacts to ad SDK events during the splash screen. A load failure shows the privacy consent. A
 * successful initialization starts the app. A failed one loads a native ad and an interstitial for
 * non-premium users.
 */
package app.onboarding

import android.content.SharedPreferences
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.adsdk.error.AdSdkError
import analytics.AppFonts
import app.listeners.AdManager
import com.calvetec.browser.ui.onboarding.SplashActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.AdStateListener

class SplashAdStateListener(private val activity: SplashActivity) : AdStateListener() {

    override fun onAdFailedToLoad(error: AdSdkError) {
        activity.showPrivacyConsent()
    }

    override fun onInitialized(success: Boolean) {
        if (success) {
            // Guards against launching work for an activity that is already closing or gone.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.lifecycleScope.launch {
                    // startApp runs on the UI thread after a short delay inside the activity's
                    // lifecycleScope.
                    delay(100)
                    AdManager.also {
                        activity.runOnUiThread { activity.startApp() }
                    }
                }
            }
        } else {
            // Default shared preferences are fetched once and cached in AppFonts.prefs for later
            // calls.
            val prefs: SharedPreferences =
                AppFonts.prefs ?: PreferenceManager.getDefaultSharedPreferences(activity).also {
                    AppFonts.prefs = it
                }
            // A missing IS_PREMIUM_ACTIVE value counts as not premium, so the ads load.
            if (!prefs.getBoolean("IS_PREMIUM_ACTIVE", false)) {
                AdManager.loadNativeAd(activity, "admob_home_native")
                activity.loadInterstitialAd()
            }
        }
    }
}
