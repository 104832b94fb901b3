/*
 * Function object that parses the R.string.prvcy_polcy resource as a Uri and opens it through
 * SplashActivity.showWebPage.
 */
package app.onboarding

import android.net.Uri
import com.calvetec.browser.R
import com.calvetec.browser.ui.onboarding.SplashActivity

class OpenPrivacyPolicyAction(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        val uri = Uri.parse(activity.getString(R.string.prvcy_polcy))
        SplashActivity.showWebPage(activity, uri)
    }
}
