/*
 * Drives the browser's history and bookmarks lists under Robolectric through the same entry points
 * a user takes. Both helpers build a NewBrowserActivity on a page and reach the list: history is a
 * separate activity started from the menu, while bookmarks is a fragment inside the browser. Each
 * helper then inserts rows into the screen's own database on a background thread and waits until
 * the list adapter shows them. Because the lists are never laid out, view holders are created and
 * bound by hand so tests can click a row or its popup menu. Results are read back from the shared
 * TabManager.tabs, the shadow web view's last loaded URL, the clipboard and whether the screen is
 * finishing.
 */
package com.calvetec.browser.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.calvetec.browser.R
import app.binding.ToolbarContainerBinding
import app.browser.TabManager
import app.binding.SettingsListBinding
import app.db.entity.Bookmark
import app.db.entity.HistoryEntity
import app.history.HistoryAdapter
import app.history.HistoryAdapter2
import com.calvetec.browser.foss.activity.NewBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The history screen as the browser's menu starts it, with rows from the app's database. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    /**
     * Application context from Robolectric, used to build intents and to reach the clipboard
     * service.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by open() or bookmarks(); every test calls one of them before it reads the browser.
     */
    private lateinit var browser: NewBrowserActivity

    /**
     * TabManager.tabs is static and outlives a single test, so it is emptied first; the tab counts
     * asserted below then come only from this test's browser.
     */
    @Before
    fun noTabs() = TabManager.tabs.clear()

    /**
     * Inserts and list updates finish on other threads, so this polls for up to 5 seconds instead
     * of checking once.
     */
    private fun waitFor(check: () -> Boolean) {
        // The deadline is wall-clock time, because the loop really sleeps rather than advancing
        // Robolectric's clock.
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            // idle() runs whatever the main looper has queued, such as list updates, and the 20 ms
            // sleep gives background threads time to deliver more.
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // Checks once more after the loop, so a condition still false at the deadline fails the
        // test.
        assertTrue(check())
    }

    /** The browser on a page, then its history screen (the menu's entry) with two visited pages; returns the screen and the bound page rows. */
    private fun open(): Pair<HistoryFragment, List<HistoryAdapter2.HistoryViewHolder>> {
        // The page URL as intent data makes the browser open on a page instead of its home page.
        val intent = Intent(app, NewBrowserActivity::class.java).setData(Uri.parse("https://example.org/"))
        browser = Robolectric.buildActivity(NewBrowserActivity::class.java, intent).setup().get()
        // The menu entry only records a started intent; Robolectric launches nothing itself, so
        // that intent is handed to buildActivity to create the history screen.
        browser.findViewById<View>(R.id.menuHistory).performClick()
        val h = Robolectric.buildActivity(HistoryFragment::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        // The rows go through the screen's own repository, so they land in the database its list
        // is watching.
        val dao = h.viewModel.repository.database.historyDao()
        // The inserts run on a separate thread that is joined, so both rows are written before the
        // wait starts; each one is stamped with the current time.
        Thread { listOf("one", "two").forEach { dao.insert(HistoryEntity(it, "https://$it.example/", System.currentTimeMillis())) } }
            .apply { start(); join() }
        val list = (h.binding as ToolbarContainerBinding).recyclerView
        // Two inserted pages give three adapter items: besides the two rows there is one more
        // item, which is why the rows are taken from positions 1 and 2 below.
        waitFor { (list.adapter?.itemCount ?: 0) == 3 }
        // Cast to the concrete adapter so its view holders and view types can be used directly.
        val adapter = list.adapter as HistoryAdapter2
        // The view type is looked up for each position, so each row gets the holder kind the
        // adapter would pick for it.
        return h to (1..2).map { p ->
            adapter.onCreateViewHolder(list, adapter.getItemViewType(p)).also { adapter.onBindViewHolder(it, p) }
        }
    }

    @Test
    fun aRowOpensItsPageInANewTabAndClosesTheScreen() {
        // rows[0] is the first page row, at adapter position 1.
        val (h, rows) = open()
        val row = rows[0] as HistoryAdapter2.HistoryItemViewHolder
        val url = "https://" + row.binding.titleView.text + "/"
        row.binding.contentLayout.performClick()
        // One tab from starting the browser plus the one the row opened.
        assertEquals(2, TabManager.tabs.size)
        assertEquals(url, shadowOf(browser.currentWebView).lastLoadedUrl)
        // The history screen closes itself once it has handed the page to the browser.
        assertTrue(h.isFinishing)
    }

    @Test
    fun theRowMenuDeletesOneThenClearAllShowsTheEmptyStateWhichReturns() {
        val (h, rows) = open()
        // Kept so the toolbar and empty state can be reached after the row changes.
        val b = h.binding as ToolbarContainerBinding
        (rows[0] as HistoryAdapter2.HistoryItemViewHolder).binding.iconStart.performClick()
        // iconStart opens the row's popup, and the shadow returns the menu that was shown last.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The item is chosen by its resource id and its listener is called directly, without
        // drawing the popup.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(2131361855))
        // Three items before the menu action and two after, meaning one page row is gone.
        waitFor { b.recyclerView.adapter!!.itemCount == 2 }
        // The toolbar's right icon clears what is left, after which the empty state becomes
        // visible.
        b.toolbar.rightIcon.performClick()
        waitFor { b.emptyState.rootLayout.visibility == View.VISIBLE }
        // The empty state's button closes the history screen.
        b.emptyState.actionButton.performClick()
        assertTrue(h.isFinishing)
    }

    @Test
    fun theRowMenuCopiesTheLinkThenOpensItIncognito() {
        val (h, rows) = open()
        val row = (rows[0] as HistoryAdapter2.HistoryItemViewHolder).binding
        // Built the same way as in the test above, from the host shown in the title.
        val url = "https://" + row.titleView.text + "/"
        // The popup is opened again for each item id, because each pick is handled as a separate
        // menu session.
        for (id in listOf(2131361853, 2131361868)) {
            row.iconStart.performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        }
        // The copy action left the row's URL as the first item of the primary clip.
        val clip = app.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(url, clip.getItemAt(0).text.toString())
        // The current tab is private and shows the copied URL, so the second item opened it in an
        // incognito tab.
        assertEquals(true, browser.currentWebView.entity.isPrivate)
        assertEquals(url, shadowOf(browser.currentWebView).lastLoadedUrl)
        assertTrue(h.isFinishing)
    }

    /** The browser's bookmarks over a page, with one bookmark; returns the list's binding and its bound row. */
    private fun bookmarks(mark: Bookmark = Bookmark("Docs", "https://docs.example/")): Pair<SettingsListBinding, HistoryAdapter.HistoryViewHolder> {
        // Same start as open(): the browser opens on a page before the bookmarks are shown.
        val intent = Intent(app, NewBrowserActivity::class.java).setData(Uri.parse("https://example.org/"))
        browser = Robolectric.buildActivity(NewBrowserActivity::class.java, intent).setup().get()
        // Bookmarks appear as a fragment inside the browser, and idling the looper lets that
        // transaction complete before it is looked up.
        browser.openBookmarks()
        shadowOf(Looper.getMainLooper()).idle()
        val f = browser.supportFragmentManager.fragments.filterIsInstance<BookmarkFragment>().single()
        // ViewModelProvider keyed on the fragment returns the HomeViewModel the fragment itself
        // uses, so the insert reaches the database its list reads.
        Thread { androidx.lifecycle.ViewModelProvider(f)[HomeViewModel::class.java].repository.database.bookmarkDao().insert(mark) }
            .apply { start(); join() }
        val b = f.binding as SettingsListBinding
        // A single bookmark gives exactly one item, unlike the history list with its extra item.
        waitFor { (b.recyclerView.adapter?.itemCount ?: 0) == 1 }
        val adapter = b.recyclerView.adapter as HistoryAdapter
        // View type 0 and position 0 stand for the only row; the holder is bound before it is
        // returned.
        return b to (adapter.onCreateViewHolder(b.recyclerView, 0) as HistoryAdapter.HistoryViewHolder).also { adapter.onBindViewHolder(it, 0) }
    }

    /**
     * Opens the row's popup, fires the chosen item, then idles so any work the item posts is done
     * before the test asserts.
     */
    private fun bookmarkMenu(row: HistoryAdapter.HistoryViewHolder, id: Int) {
        row.binding.iconStart.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An address java.net.URL can't parse (about:blank) is shown as it is. */
    @Test
    fun anAboutBlankBookmarkShowsItsAddress() {
        val (_, row) = bookmarks(Bookmark("Blank", "about:blank"))
        assertEquals("about:blank", row.binding.titleView.text.toString())
    }

    @Test
    fun aBookmarkOpensInANewTabFromItsMenu() {
        val (_, row) = bookmarks()
        // Picking this item opens the bookmark in a new tab of the browser.
        bookmarkMenu(row, 2131361867)
        assertEquals(2, TabManager.tabs.size)
        assertEquals("https://docs.example/", shadowOf(browser.currentWebView).lastLoadedUrl)
        // isHomeShown is false because the browser now shows that page rather than its home page.
        assertEquals(false, browser.isHomeShown)
    }

    @Test
    fun deletingTheLastBookmarkShowsTheEmptyStateWhichGoesHome() {
        val (b, row) = bookmarks()
        // Deletes the only bookmark, which leaves the list empty.
        bookmarkMenu(row, 2131361855)
        // The empty state lives in headerBinding on this screen, and it shows once the list is
        // empty.
        waitFor { b.headerBinding.rootLayout.visibility == View.VISIBLE }
        // Its button goes to the browser's home and removes the bookmarks fragment.
        b.headerBinding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(browser.isHomeShown)
        assertTrue(browser.supportFragmentManager.fragments.none { it is BookmarkFragment })
    }

    @Test
    fun aBookmarkIsSharedFromItsMenusSheet() {
        val (_, row) = bookmarks()
        bookmarkMenu(row, com.calvetec.browser.R.id.action_share)
        // Sharing shows a dialog sheet whose text view carries the bookmark's URL.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("https://docs.example/", sheet.findViewById<android.widget.TextView>(2131363246).text.toString())
        // A target in the sheet starts an ACTION_SEND intent with the URL as EXTRA_TEXT.
        sheet.findViewById<View>(2131362468).performClick()
        val sent = shadowOf(browser).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_SEND, sent.action)
        assertEquals("https://docs.example/", sent.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    @Test
    fun aBookmarksMenuCopiesItsLinkThenOpensItIncognito() {
        val (_, row) = bookmarks()
        // Copy, then incognito, each through its own opening of the menu.
        bookmarkMenu(row, 2131361853)
        val clip = app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        assertEquals("https://docs.example/", clip.getItemAt(0).text.toString())
        bookmarkMenu(row, 2131361868)
        assertEquals(true, browser.currentWebView.entity.isPrivate)
        assertEquals("https://docs.example/", shadowOf(browser.currentWebView).lastLoadedUrl)
    }
}
