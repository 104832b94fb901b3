/*
 * Back press first hides the splash WebView if it is showing and clears webViewShown; only a back
 * press with no WebView shown finishes the activity.
 */
package app.onboarding

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.calvetec.browser.ui.onboarding.SplashActivity

class BackPressCallback(private val activity: SplashActivity) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (activity.webViewShown) {
            activity.webViewShown = false
            activity.binding.webView.visibility = View.GONE
        } else {
            activity.finish()
        }
    }
}
