/*
 * Click action that reads a URL from a string resource and opens it through LoginHomeFragment's
 * loadWebPage.
 */
package app.auth.ui

import android.net.Uri
import com.calvetec.browser.ui.auth.LoginHomeFragment

class TermsClickLambda(private val fragment: LoginHomeFragment) : () -> Unit {
    override fun invoke() {
        // R.string.tnc_link
        fragment.loadWebPage(Uri.parse(fragment.getString(2131953478)))
    }
}
