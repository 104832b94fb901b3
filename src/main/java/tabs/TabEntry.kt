package tabs

import app.browser.TabView
import com.calvetec.browser.foss.activity.NewBrowserActivity

/** A row of the tab list: the tab and the browser that manages it (its close button closes it there). */
class TabEntry(@JvmField val manager: NewBrowserActivity, @JvmField val tab: TabView)
