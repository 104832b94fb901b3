/*
 * Drives NewBrowserActivity's tab handling under Robolectric and checks TabManager's shared tab
 * list, the tab count in titleThree, and the private-mode flag read back through AppFonts. The tab
 * manager dialog opens from a tap on the bottom bar's tab card. Its parts are found by position
 * relative to the tabCountText view: the header holds the mode and more buttons, child 1 below it
 * is a RecyclerView, and child 2 is the new-tab footer. rows() lays the list out by hand so its
 * view holders exist. Clicks that post work are followed by idling the main looper.
 */
package com.calvetec.browser.foss.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import analytics.AppFonts
import app.browser.TabManager
import com.calvetec.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.ImageView
import android.graphics.drawable.BitmapDrawable
import app.browser.listeners.BrowserPageChangeCallback

/** The browser's tabs as a user handles them: the bottom bar's tab card, the tab manager and its menu. */
@RunWith(RobolectricTestRunner::class)
class BrowserTabsTest : BrowserScreen() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the bottom bar's tab card; the tab manager's dialog opens. */
    private fun openManager(a: NewBrowserActivity): Dialog {
        (a.binding as app.binding.MainLayoutBinding).mboundView5.performClick()
        // The dialog is shown through a post, so the looper is idled before it is read.
        idle()
        return ShadowDialog.getLatestDialog() as Dialog
    }

    private fun rows(d: Dialog): RecyclerView {
        // The container is the grandparent of the count text. Child 1 is the tab list and child 2
        // is the footer.
        val list = d.findViewById<TextView>(R.id.tabCountText)!!.parent.parent as ViewGroup
        // A RecyclerView creates view holders only after layout, and
        // findViewHolderForAdapterPosition returns null without them. The 1000 × 2000 bounds leave
        // room for the rows these tests read.
        return (list.getChildAt(1) as RecyclerView).also { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
    }

    /** The row under the list: new tab, new private tab. */
    private fun footer(d: Dialog) = (d.findViewById<TextView>(R.id.tabCountText)!!.parent.parent as ViewGroup).getChildAt(2) as ViewGroup

    private fun count(d: Dialog) = d.findViewById<TextView>(R.id.tabCountText)!!.text.toString()

    /** The manager's more button, then row 0 new tab, 2 close all, 3 new private tab of its menu. */
    private fun menu(d: Dialog, row: Int) {
        (d.findViewById<TextView>(R.id.tabCountText)!!.parent as ViewGroup).getChildAt(3).performClick()
        // The more button opens a popup window, and the first group in its content holds one child
        // per menu row.
        val card = shadowOf(app).latestPopupWindow.contentView as ViewGroup
        (card.getChildAt(0) as ViewGroup).getChildAt(row).performClick()
        idle()
    }

    @Test
    fun theTabManagerOpensANewTabAndANewPrivateTab() {
        val a = start("https://example.org/")
        val first = a.currentWebView
        menu(openManager(a), 0)
        // A new tab brings a new WebView and shows the home page instead of a loaded one.
        assertNotSame(first, a.currentWebView)
        assertEquals("2", a.binding.titleThree.text.toString())
        assertEquals(View.VISIBLE, a.binding.homePage.visibility)
        menu(openManager(a), 3)
        // single() fails unless exactly one private tab exists, and that tab must be the one in
        // front.
        assertEquals(true, TabManager.filterByPrivate(true).single().entity.isPrivate)
        assertSame(TabManager.filterByPrivate(true).single(), a.currentTab)
        assertTrue(AppFonts.getBoolean(app, "isTabPrivateMode"))
    }

    @Test
    fun theListShowsTitlesAndCountATapSwitchesAndCloseClosesOne() {
        val a = start("https://example.org/one")
        val one = a.currentTab
        a.openTab("Two", "https://example.org/two", true, null)
        val d = openManager(a)
        val list = rows(d)
        assertEquals("2", count(d))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The first tab was opened without a title, so its row shows the address; the second was
        // given "Two".
        assertEquals("https://example.org/one", row.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Two", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.title)!!.text.toString())
        row.performClick()
        assertSame(one, a.currentTab)
        assertFalse(d.isShowing)
        val d2 = openManager(a)
        rows(d2).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.closeButton)!!.performClick()
        idle()
        // Closing row 0 leaves only the second tab. Both the dialog's count and titleThree drop to
        // 1.
        assertEquals(listOf("https://example.org/two"), TabManager.tabs.map { it.entity.path })
        assertEquals("1", count(d2))
        assertEquals("1", a.binding.titleThree.text.toString())
    }

    @Test
    fun closeAllLeavesOneFreshTab() {
        val a = start("https://example.org/one")
        a.openTab(null, "https://example.org/two", true, null)
        menu(openManager(a), 2)
        // Closing all tabs still leaves one tab, which is blank.
        assertEquals(1, TabManager.size())
        assertEquals("about:blank", TabManager.get(0).entity.path)
        assertEquals("1", a.binding.titleThree.text.toString())
    }

    @Test
    fun privateModeListsOnlyThePrivateTabsAndTheNormalButtonEndsIt() {
        val a = start("https://example.org/one")
        val d = openManager(a)
        val header = d.findViewById<TextView>(R.id.tabCountText)!!.parent as ViewGroup
        // Header child 2 switches to private mode. The count drops to 0 because only private tabs
        // are counted, and the status bar takes a different colour.
        header.getChildAt(2).performClick()
        assertTrue(AppFonts.getBoolean(app, "isTabPrivateMode"))
        assertEquals("0", count(d))
        assertEquals(View.VISIBLE, a.binding.privateModeBadge.visibility)
        assertEquals(a.getColor(2131100499), a.window.statusBarColor)
        a.openTab(null, "https://example.org/secret", true, null)
        assertEquals(true, a.currentTab!!.entity.isPrivate)
        assertEquals("1", count(d))
        a.binding.privateModeBadge.performClick()
        assertEquals(View.VISIBLE, a.binding.privateTabsView.visibility)
        val listed = a.binding.privateTabsView.adapter!!
        repeat(100) { if (listed.itemCount == 0) Thread.sleep(10).also { idle() } } // the list's diff runs off the main thread
        assertEquals(1, listed.itemCount)
        assertEquals("1", a.binding.tabCountText.text.toString())
        // Header child 1 leaves private mode. Only the normal tab remains, and the badge and
        // status bar colour return.
        header.getChildAt(1).performClick()
        assertFalse(AppFonts.getBoolean(app, "isTabPrivateMode"))
        assertEquals("1", count(d))
        assertEquals(listOf("https://example.org/one"), TabManager.filterByPrivate(false).map { it.entity.path })
        assertEquals(View.GONE, a.binding.privateModeBadge.visibility)
        assertEquals(a.getColor(2131100539), a.window.statusBarColor)
    }

    @Test
    fun privateTabsAreNotKeptForTheNextStart() {
        val a = start("https://example.org/one")
        a.openIncognitoTab()
        // The first activity is torn down and a second is started without a link. TabManager is
        // not cleared in between, so the check covers what survives the restart.
        controller.pause().stop().destroy()
        val b = start()
        assertEquals(listOf("https://example.org/one"), TabManager.tabs.map { it.entity.path })
        assertNotNull(b.currentTab)
    }

    @Test
    fun aNewTabOpensRightAfterTheTabInFront() {
        val a = start("https://example.org/one")
        a.openTab(null, "https://example.org/two", true, null)
        rows(openManager(a)).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        menu(openManager(a), 0)
        // Tab one is brought to the front first, so the new blank tab goes in at index 1, between
        // one and two.
        assertEquals(listOf("https://example.org/one", "about:blank", "https://example.org/two"), TabManager.tabs.map { it.entity.path })
    }

    @Test
    fun theBottomBarTheHomeMenuAndTheManagerButtonsOpenNewTabs() {
        val a = start("https://example.org/one")
        a.findViewById<View>(R.id.bottomNewTab).performClick()
        assertEquals("2", a.binding.titleThree.text.toString())
        assertEquals(View.VISIBLE, a.binding.homePage.visibility)
        a.binding.menu.performClick()
        a.findViewById<View>(R.id.menuNewTab).performClick()
        assertEquals(View.GONE, a.binding.menuLayout.root.visibility)
        assertEquals("3", a.binding.titleThree.text.toString())
        val d = openManager(a)
        footer(d).getChildAt(1).performClick()
        assertFalse(d.isShowing)
        assertEquals(true, a.currentTab!!.entity.isPrivate)
        footer(openManager(a)).getChildAt(0).performClick()
        assertEquals(false, a.currentTab!!.entity.isPrivate)
        // Traced: the starting tab, the bottom-bar tab and the panel tab are normal. The private
        // tab opens after the one in front, at index 3, and the footer's normal tab opens after
        // it, at index 4.
        assertEquals(listOf(false, false, false, true, false), TabManager.tabs.map { it.entity.isPrivate })
    }

    /** A long press on the tab button runs the gesture its setting names (09: a new tab). */
    @Test
    fun theTabButtonsLongPressRunsItsGesture() {
        val a = start("https://example.org/one")
        a.sp.edit().putString("setting_gesture_tabButton", "09").commit()
        (a.binding as app.binding.MainLayoutBinding).mboundView5.performLongClick()
        assertEquals("2", a.binding.titleThree.text.toString())
    }

    /** The web engine reports a finished page; its picture becomes the row's thumbnail, a failed capture keeps the last. */
    @Test
    fun aFinishedPageLeavesItsThumbnailInTheTabList() {
        val a = start("https://example.org/one")
        val tab = a.currentWebView
        val engine = shadowOf(tab).webChromeClient!!
        tab.right = 400 // the web view's size (layout passes do not reach it here)
        tab.bottom = 800
        // Progress 100 counts as a finished page and triggers the thumbnail capture at the 400 ×
        // 800 size set above.
        engine.onProgressChanged(tab, 100)
        idle()
        val thumbnail = tab.entity.thumbNail
        assertNotNull(thumbnail)
        val icon = rows(openManager(a)).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.icon)!!
        assertTrue(icon.drawable is BitmapDrawable)
        // With the width at 0 the capture fails, and the earlier bitmap instance is kept.
        tab.right = 0
        engine.onProgressChanged(tab, 100)
        idle()
        assertSame(thumbnail, tab.entity.thumbNail)
    }

    @Test
    fun onlyTheFirstHomePageShowsTheBottomBarAndItsForwardFollowsTheTab() {
        val a = start("https://example.org/one")
        val pages = BrowserPageChangeCallback(a)
        // Selecting page 1 hides the bottom bar.
        pages.onPageSelected(1)
        assertEquals(View.GONE, a.binding.bottomNavigationView.visibility)
        // plus is enabled by hand first, so the assert below shows that selecting page 0 disables
        // it.
        a.binding.plus.isEnabled = true
        pages.onPageSelected(0)
        assertEquals(View.VISIBLE, a.binding.bottomNavigationView.visibility)
        assertFalse(a.binding.plus.isEnabled)
    }
}
