/*
 * Handles the tab manager popup's actions: closing all tabs, and opening a normal or an incognito
 * tab. Each action logs an analytics event under the tab manager screen, acts on the activity and
 * dismisses the popup. It also adjusts which selection bar is visible, based on the visibility of
 * the layout found by findCachedViewById.
 */
package app.browser.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.browser.TabView
import app.browser.TabManager
import analytics.AppFonts
import com.calvetec.browser.foss.activity.NewBrowserActivity

class TabManagerMenuListener(private val activity: NewBrowserActivity, private val popupWindow: PopupWindow) : NewBrowserActivity.BrowserActionHandler {
    override fun onCloseAllTabs() {
        AppFonts.Analytics.logEvent("close_all_tab_clicked", "tab_manager_screen")
        val tabListAdapter = activity.tabListAdapter
        if (tabListAdapter != null) {
            val currentList: List<TabView> = tabListAdapter.currentList
            for (tabEntity in currentList) {
                tabListAdapter.callbacks.onTabRemoved(tabEntity)
                // TabManager.size() is checked after each removal, so closeTab is called on every
                // pass where fewer than two tabs remain, which can be more than once.
                if (TabManager.size() < 2) {
                    tabListAdapter.callbacks.closeTab()
                }
            }
            // The whole list is redrawn once, after all removals.
            tabListAdapter.notifyDataSetChanged()
        }
        popupWindow.dismiss()
        // The visibility of this layout decides which of the two setters is called with true.
        val normalSelect = activity.findCachedViewById(2131362785) as LinearLayout
        if (normalSelect.visibility == View.VISIBLE) {
            activity.setNormalSelectVisible(true)
        } else {
            activity.setSelectionModeVisible(true)
        }
    }

    override fun onNewIncognitoTab() {
        AppFonts.Analytics.logEvent("new_tab_incognito_clicked", "tab_manager_screen")
        activity.openNewIncognitoTab()
        val normalSelect = activity.findCachedViewById(2131362785) as LinearLayout
        if (normalSelect.visibility == View.VISIBLE) {
            activity.setSelectionModeVisible(false)
        }
        popupWindow.dismiss()
    }

    override fun onNewTab() {
        AppFonts.Analytics.logEvent("new_tab", "tab_manager_screen")
        activity.openNewTab()
        val normalSelect = activity.findCachedViewById(2131362785) as LinearLayout
        if (normalSelect.visibility != View.VISIBLE) {
            activity.setNormalSelectVisible(false)
        }
        popupWindow.dismiss()
    }
}
