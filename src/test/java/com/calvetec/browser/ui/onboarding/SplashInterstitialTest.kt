package com.calvetec.browser.ui.onboarding

import android.os.Looper
import android.view.View
import apiserver.ApiServer
import app.listeners.AdManager
import app.logging.AdLogger
import app.prefs.PreferenceStore
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import util.TestDevice

/** The splash's interstitial waterfall on resume, over the units the ad service names: every unit answers "no fill", and the splash stays on the consent step. */
@RunWith(RobolectricTestRunner::class)
class SplashInterstitialTest {
    private val server = ApiServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
        AdManager.config.placements.clear()
    }

    @Test
    fun unfilledInterstitialKeepsTheConsentStep() {
        TestDevice.startup()
        TestDevice.network()
        runBlocking { PreferenceStore.save(app, "TERMS_AND_CONDITIONS", false) }

        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // Back on the splash (the ad layer is set up by now): the interstitial is requested again.
        controller.pause().resume()
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        val splash = controller.get()

        // The AdMob unit, the AppLovin one, then the AdMob fallback.
        for (unit in listOf("ca-app-pub-3940256099942544/1033173712", "a1b2c3d4e5f60718", "ca-app-pub-3940256099942544/8691691433"))
            assertTrue(AdLogger.history.any { it.contains(unit) })
        val failed = FirebaseAnalytics.getInstance(app).events.filter { it.first == "InterstitialAd" }
        assertEquals("failed", failed.last().second.getString("status"))
        assertEquals(View.VISIBLE, splash.binding.secondLayout.visibility)
    }
}
