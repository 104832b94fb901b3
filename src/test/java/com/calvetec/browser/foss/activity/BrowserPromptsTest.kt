package com.calvetec.browser.foss.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.preference.PreferenceManager
import analytics.AppFonts
import apiserver.ApiServer
import app.listeners.AdManager
import app.logging.AdLogger
import com.calvetec.browser.R
import com.calvetec.browser.ui.fragment.HomeFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.TestDevice

/** The browser's rating prompt and its remote quick-access tiles, on the real NewBrowserActivity. */
@RunWith(RobolectricTestRunner::class)
class BrowserPromptsTest {
    private val server = ApiServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() {
        server.stop()
        AdManager.config.placements.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): NewBrowserActivity {
        TestDevice.startup()
        TestDevice.network()
        AppFonts.preferences = null
        val activity = Robolectric.buildActivity(NewBrowserActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** The rating prompt: five stars and Rate ask Play for a review, which fails here, so the store page opens. */
    @Test
    fun fiveStarsThenRateOpensTheStorePageWhenInAppReviewFails() {
        val activity = start()
        activity.showRateDialog()
        val dialog = ShadowDialog.getLatestDialog()
        val rateButton = findButton(dialog.window!!.decorView, activity.getString(R.string.rate_now))
        val stars = ((rateButton.parent as ViewGroup).parent as ViewGroup).getChildAt(1) as ViewGroup
        (stars.getChildAt(4) as ViewGroup).getChildAt(0).performClick()
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(app).getInt("RATE_VALUE", 0))

        rateButton.performClick()
        idle()

        assertFalse(dialog.isShowing)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
    }

    /** Every third start of the browser shows the rating prompt. */
    @Test
    fun rateDialogShowsOnEveryThirdLaunch() {
        fun rateDialogs() = ShadowDialog.getShownDialogs().count {
            runCatching { findButton(it.window!!.decorView, app.getString(R.string.rate_now)) }.isSuccess
        }
        repeat(2) { start() }
        assertEquals(0, rateDialogs())
        start()
        assertEquals(1, rateDialogs())
    }

    /** The start preloads the home native ad (the stand-in answers "no fill"); a premium user makes no request. */
    @Test
    fun homeNativeAdIsRequestedForAFreeUserOnly() {
        AdManager.isInitialized = false // the browser started on its own, before the splash set up the SDK
        AppFonts.sharedPreferences = null
        // The first unit the ad service names for the placement.
        fun requests() = AdLogger.history.count { it.startsWith("admob_home_native ==== ca-app-pub-3940256099942544/2247696110") }
        val before = requests()
        start()
        assertEquals(before + 1, requests())
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_PREMIUM_ACTIVE", true).commit()
        start()
        assertEquals(before + 1, requests())
    }

    /** The start fetches Remote Config (the stand-in serves its published values): the value is stored and the home tiles reload. */
    @Test
    fun remoteQuickAccessIsStoredAndShownOnHome() {
        val activity = start()

        assertEquals(FirebaseRemoteConfig.getInstance().getString("panda_quick_access"), AppFonts.getPref(activity, "quickaccessDefault"))
        val home = activity.fragments.last() as HomeFragment
        assertEquals("Google", home.quickAccessList.first().brand)
        assertEquals(View.GONE, home.binding.includeBinding.suggestionList.visibility)
    }

    private fun findButton(root: View, text: String): AppCompatButton {
        if (root is AppCompatButton && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) {
            runCatching { return findButton(root.getChildAt(i), text) }
        }
        throw NoSuchElementException(text)
    }
}
