/*
 * Declares callbacks for a WebView's loading progress and finished page.
 */
package app.browser

import android.webkit.WebView

interface WebViewCallback
{
	fun onProgressChanged(view: WebView, newProgress: Int)

	fun onPageFinished(view: WebView?, url: String?)

}
