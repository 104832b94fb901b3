/*
 * Handles a tap on a URL suggestion. It clears focus from the address bar and reads the suggestion
 * text from the tapped row. Using the first matching browser item, it adjusts the current tab's
 * incognito and pinned state, and then it loads that text in the current web view.
 */
package app.browser.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.calvetec.browser.foss.activity.NewBrowserActivity
import storage.BrowserItem

class SuggestionClickListener(private val activity: NewBrowserActivity, private val suggestions: List<BrowserItem?>) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
        activity.urlEditText!!.clearFocus()
        var suggestion = (view.findViewById<View>(2131362195) as TextView).text.toString()
        for (bookmarkEntity in suggestions) {
            // Only the first non-null item with exactly this URL and ordinal 1 or 2 is used. If
            // none matches, the text is loaded with the tab state unchanged.
            if (bookmarkEntity != null && bookmarkEntity.url == suggestion && (bookmarkEntity.ordinal == 2 || bookmarkEntity.ordinal == 1)) {
                if (bookmarkEntity.enabled != activity.currentWebView.isIncognito) {
                    activity.currentWebView.setIncognito(false)
                }
                if (bookmarkEntity.pinned == activity.currentWebView.isPinned && !activity.pinnedMode) {
                    activity.currentWebView.persistState()
                    activity.pinnedMode = activity.currentWebView.isPinned
                }
                break
            }
        }
        activity.currentWebView.loadUrl(suggestion)
    }
}
