/*
 * Click action that reads a URL from a string resource and opens it through the login fragment's
 * loadWebPage.
 */
package app.auth.ui

import android.net.Uri
import com.calvetec.browser.ui.auth.LoginHomeFragment

class PrivacyPolicyClickLambda(private val fragment: LoginHomeFragment) : () -> Unit {
    override fun invoke() {
        // R.string.prvcy_polcy
        fragment.loadWebPage(Uri.parse(fragment.getString(2131953140)))
    }
}
