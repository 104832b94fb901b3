package com.calvetec.browser.ui.fragment

import android.os.Looper
import androidx.preference.PreferenceManager
import analytics.AppFonts
import app.listeners.AdConsent
import app.listeners.AdManager
import app.logging.AdLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The history screen preloads its native ad; the SDK stand-in answers "no fill" and the screen goes on. */
@RunWith(RobolectricTestRunner::class)
class HistoryAdSlotTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AdManager.config.placements.clear()

    private fun open(showAds: Boolean): HistoryFragment {
        AppFonts.prefs = null
        AdConsent.cachedNativeAds.clear()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SHOW_ADS", showAds).commit()
        AdManager.config.placements["admob_history_native"] = AdManager.AdPlacement(primaryIds = listOf("history-1"))
        val screen = Robolectric.buildActivity(HistoryFragment::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun requests() = AdLogger.history.count { it.startsWith("admob_history_native ==== history-1") }

    @Test
    fun freeUserGetsANoFillAndTheScreenStaysOpen() {
        val before = requests()
        val screen = open(showAds = true)
        assertEquals(before + 1, requests())
        assertFalse(AdConsent.cachedNativeAds.containsKey("admob_history_native"))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun premiumUserMakesNoAdRequest() {
        val before = requests()
        val screen = open(showAds = false)
        assertEquals(before, requests())
        assertFalse(screen.isFinishing)
    }
}
