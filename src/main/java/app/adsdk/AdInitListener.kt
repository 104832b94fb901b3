package app.adsdk

import app.adsdk.error.AdSdkError

/**
 * Told by AdManager.setUp whether the ad SDKs are initialised, and of ad events that failed.
 */
abstract class AdInitListener {
    abstract fun onSdkInitialized(initialized: Boolean)

    abstract fun onAdEvent(error: AdSdkError?)
}
