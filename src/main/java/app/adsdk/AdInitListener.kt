package app.adsdk

import app.adsdk.error.AdSdkError
import util.AdStateListener

/**
 * The browser's name for an AdStateListener (AdsVisibilityListener): told by AdManager.setUp
 * whether the ad SDKs are initialised, and of ad events that failed, under its own method names.
 */
abstract class AdInitListener : AdStateListener() {
    abstract fun onSdkInitialized(initialized: Boolean)
    abstract fun onAdEvent(error: AdSdkError?)

    override fun onInitialized(success: Boolean) = onSdkInitialized(success)
    override fun onAdFailedToLoad(error: AdSdkError) = onAdEvent(error)
}
