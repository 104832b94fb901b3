package com.calvetec.browser.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.preference.PreferenceManager
import analytics.AppFonts
import app.binding.SettingsListBinding
import app.binding.ToolbarContainerBinding
import app.listeners.AdManager
import app.logging.AdLogger
import com.calvetec.browser.R
import com.calvetec.browser.foss.activity.BrowserScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The history, bookmarks and downloads screens, as the browser opens them, ask for their slot's native ad
 * through the units the ad service names (fetched when the browser sets up its ads); the SDK stand-ins
 * answer "no fill" and the slot hides, while the list stays in the screen.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryAdSlotTest : BrowserScreen() {
    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /** The browser, and the slot and list of each of its three screens, opened from it. */
    private fun open(showAds: Boolean): List<Pair<LinearLayout, View>> {
        AppFonts.sharedPreferences = null
        AdManager.config.placements.clear()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SHOW_ADS", showAds).commit()
        val browser = start("https://example.org/")
        browser.openBookmarks()
        idle()
        val bookmarks = browser.supportFragmentManager.fragments.filterIsInstance<BookmarkFragment>().single().binding as SettingsListBinding
        browser.findViewById<View>(R.id.menuHistory).performClick()
        val history = Robolectric.buildActivity(HistoryFragment::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        browser.openDownloads()
        val downloads = Robolectric.buildActivity(DownloadFragment::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        idle()
        return listOf(
            history.binding as ToolbarContainerBinding, downloads.getViewBinding() as ToolbarContainerBinding
        ).map { it.contentLayout to it.recyclerView } + (bookmarks.contentLayout to bookmarks.recyclerView)
    }

    /** The log lines of requests to the last unit (AppLovin) of each screen's waterfall. */
    private fun lastUnitAnswers() = listOf("c3d4e5f60718293a", "e5f60718293a4b5c", "d4e5f60718293a4b")
        .map { unit -> AdLogger.history.count { it.contains(unit) } }

    @Test
    fun eachScreenAsksForItsSlotsAdAndHidesTheSlotOnNoFill() {
        val before = lastUnitAnswers()
        for ((slot, list) in open(showAds = true)) {
            assertEquals(View.GONE, slot.visibility)
            assertEquals(0, slot.childCount)
            assertTrue(list.isAttachedToWindow)
        }
        lastUnitAnswers().zip(before).forEach { (now, then) -> assertEquals(then + 1, now) }
    }

    @Test
    fun premiumUserMakesNoAdRequest() {
        val before = lastUnitAnswers()
        open(showAds = false)
        assertEquals(before, lastUnitAnswers())
    }
}
