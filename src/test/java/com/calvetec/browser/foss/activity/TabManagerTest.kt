/*
 * Checks TabManager's shared tab list. add appends, insert places a tab at an index, indexOf and
 * get look tabs up, persist writes the list as JSON to tabsCache in list order, and
 * filterByPrivate selects by flag. tabs is static state, so each test starts and ends with it
 * cleared, and context is set to the application before tabs are added. Tab is a minimal TabView
 * whose entity carries only a path and a nullable private flag.
 */
package com.calvetec.browser.foss.activity

import android.view.View
import analytics.AppFonts
import app.browser.TabManager
import app.browser.TabView
import app.browser.tabs.TabsListType
import com.calvetec.browser.data.model.tabs.TabsEntity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** TabManager's rules: where tabs go, which are private, and what tabsCache keeps of them. */
@RunWith(RobolectricTestRunner::class)
class TabManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A null private flag models a tab that never had the flag set.
     */
    private class Tab(path: String, private: Boolean?) : TabView {
        private val record = TabsEntity(path, "", null, "profileStandard", private)
        override fun getAlbumView(): View? = null
        override fun getEntity() = record
        override fun activate() {}
        override fun deactivate() {}
    }

    @Before
    fun noTabs() {
        TabManager.tabs.clear()
        // The context is set before any add or insert, because those calls write tabsCache, as the
        // first test reads it without calling persist.
        TabManager.context = app
    }

    @After
    fun clear() = TabManager.tabs.clear()

    /** tabsCache read back as the browser reads it at start: path and private flag of each tab. */
    private fun cached(): List<String> =
        Gson().fromJson<List<TabsEntity?>>(AppFonts.getString(app, "tabsCache"), TabsListType().type).map { "${it!!.path}:${it.isPrivate}" }

    @Test
    fun insertPlacesATabAndTheCacheKeepsTheOrder() {
        val a = Tab("a", null)
        val c = Tab("c", false)
        TabManager.add(a)
        TabManager.add(c)
        val b = Tab("b", true)
        TabManager.insert(b, 1)
        assertEquals(listOf("a:null", "b:true", "c:false"), cached())
        assertEquals(1, TabManager.indexOf(b))
        // With three tabs, index 7 returns the first tab, a, rather than failing.
        assertSame(a, TabManager.get(7))
        // Inserting past the end fails, and the cache keeps the three tabs it had.
        assertEquals(true, runCatching { TabManager.insert(Tab("d", null), 5) }.isFailure)
        assertEquals(listOf("a:null", "b:true", "c:false"), cached())
        // Removing from tabs directly bypasses TabManager, so persist() is called to rewrite the
        // cache.
        TabManager.tabs.remove(b)
        TabManager.persist()
        assertEquals(listOf("a:null", "c:false"), cached())
    }

    @Test
    fun thePrivateFilterKeepsTheOrderAndCountsAnUnsetFlagAsNormal() {
        val a = Tab("a", null)
        val p = Tab("p", true)
        val b = Tab("b", false)
        val q = Tab("q", true)
        listOf(a, p, b, q).forEach(TabManager::add)
        assertEquals(listOf(a, b), TabManager.filterByPrivate(false))
        assertEquals(listOf(p, q), TabManager.filterByPrivate(true))
        // null asks for normal tabs too: a, whose flag is unset, and b, in list order.
        assertEquals(listOf(a, b), TabManager.filterByPrivate(null))
    }
}
