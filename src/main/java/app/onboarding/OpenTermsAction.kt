/*
 * Function object that parses R.string.tnc_link as a Uri and opens it with
 * SplashActivity.showWebPage.
 */
package app.onboarding

import android.net.Uri
import com.calvetec.browser.R
import com.calvetec.browser.ui.onboarding.SplashActivity

class OpenTermsAction(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        val uri = Uri.parse(activity.getString(R.string.tnc_link))
        SplashActivity.showWebPage(activity, uri)
    }
}
