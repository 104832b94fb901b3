/*
 * Calls refreshOnResult on the browser activity whether the operation succeeds or fails; the error
 * text is ignored.
 */
package app.browser.listeners

import app.callbacks.ResultCallback
import com.calvetec.browser.foss.activity.NewBrowserActivity

class RefreshOnResultCallback(private val activity: NewBrowserActivity) : ResultCallback {
    override fun onError(str: String?) {
        activity.refreshOnResult()
    }

    override fun onSuccess() {
        activity.refreshOnResult()
    }
}
