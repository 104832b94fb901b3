package com.calvetec.browser.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.binding.ToolbarContainerBinding
import app.browser.TabManager
import app.db.entity.HistoryEntity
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

/** Issue 10: the history screen as the browser's menu starts it, with rows from the app's database. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var browser: NewBrowserActivity

    @Before
    fun noTabs() = TabManager.tabs.clear()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue(check())
    }

    /** The browser on a page, then its history screen with two visited pages; returns the screen and the bound page rows. */
    private fun open(): Pair<HistoryFragment, List<HistoryAdapter2.HistoryViewHolder>> {
        val intent = Intent(app, NewBrowserActivity::class.java).setData(Uri.parse("https://example.org/"))
        browser = Robolectric.buildActivity(NewBrowserActivity::class.java, intent).setup().get()
        val h = Robolectric.buildActivity(HistoryFragment::class.java).setup().get()
        val dao = h.viewModel.repository.database.historyDao()
        Thread { listOf("one", "two").forEach { dao.insert(HistoryEntity(it, "https://$it.example/", System.currentTimeMillis())) } }
            .apply { start(); join() }
        val list = (h.binding as ToolbarContainerBinding).recyclerView
        waitFor { (list.adapter?.itemCount ?: 0) == 3 }
        val adapter = list.adapter as HistoryAdapter2
        return h to (1..2).map { p ->
            adapter.onCreateViewHolder(list, adapter.getItemViewType(p)).also { adapter.onBindViewHolder(it, p) }
        }
    }

    @Test
    fun aRowOpensItsPageInANewTabAndClosesTheScreen() {
        val (h, rows) = open()
        val row = rows[0] as HistoryAdapter2.HistoryItemViewHolder
        val url = "https://" + row.binding.titleView.text + "/"
        row.binding.contentLayout.performClick()
        assertEquals(2, TabManager.tabs.size)
        assertEquals(url, shadowOf(browser.currentWebView).lastLoadedUrl)
        assertTrue(h.isFinishing)
    }

    @Test
    fun theRowMenuDeletesOneThenClearAllShowsTheEmptyStateWhichReturns() {
        val (h, rows) = open()
        val b = h.binding as ToolbarContainerBinding
        (rows[0] as HistoryAdapter2.HistoryItemViewHolder).binding.iconStart.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(2131361855))
        waitFor { b.recyclerView.adapter!!.itemCount == 2 }
        b.toolbar.rightIcon.performClick()
        waitFor { b.emptyState.rootLayout.visibility == View.VISIBLE }
        b.emptyState.actionButton.performClick()
        assertTrue(h.isFinishing)
    }
}
