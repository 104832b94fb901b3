package util

import app.adsdk.error.AdSdkError

/**
 * Told by AdManager.setUp whether the ad layer is ready, and of ad loads that fail.
 */
abstract class AdStateListener {
    abstract fun onAdFailedToLoad(error: AdSdkError)

    abstract fun onInitialized(success: Boolean)
}
