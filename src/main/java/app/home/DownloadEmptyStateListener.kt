/*
 * Empty-state button handler for the download screen that sets BrowserState.ready to true before
 * finishing the fragment.
 */
package app.home

import app.browser.core.BrowserState
import com.calvetec.browser.data.model.EmptyStateButtonListener
import com.calvetec.browser.ui.fragment.DownloadFragment

class DownloadEmptyStateListener(private val fragment: DownloadFragment) : EmptyStateButtonListener {
    
    override fun onEmptyStateButtonAction() {
        BrowserState.ready = true
        fragment.finish()
    }
}
