/*
 * Continues startup with the same url whether initialization fails or succeeds, ignoring the error
 * message.
 */
package app.onboarding

import com.calvetec.browser.ui.onboarding.SplashActivity
import util.InitCallback

class SplashCallback(
    private val activity: SplashActivity,
    private val url: String?,
) : InitCallback {

    override fun onError(message: String) {
        SplashActivity.initializeBrowser(activity, url)
    }

    override fun onSuccess() {
        SplashActivity.initializeBrowser(activity, url)
    }
}
