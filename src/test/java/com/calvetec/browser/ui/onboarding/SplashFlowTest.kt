/*
 * Runs the first-launch path of SplashActivity under Robolectric for a new user, with the API
 * server on this machine: loader, consent, terms, language list and guest login. start() resets
 * terms, login and the consent flags before it builds the activity, so every test begins at the
 * same step whatever ran before. idle() and waitFor() advance the main looper, and waitFor also
 * sleeps so background work can finish. acceptAndListLanguages() brings the login tests to the
 * language list.
 */
package com.calvetec.browser.ui.onboarding

import android.app.NotificationManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import app.prefs.PreferenceStore
import com.calvetec.browser.R
import com.calvetec.browser.billing.PremiumActivity
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import util.TestDevice

/** The first-run flow through the real SplashActivity, with the API server stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private val server = ApiServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = server.stop()

    private fun start(online: Boolean): SplashActivity {
        TestDevice.startup()
        TestDevice.network(online)
        // A new user: terms not accepted, not logged in.
        runBlocking {
            PreferenceStore.save(app, "TERMS_AND_CONDITIONS", false)
            PreferenceStore.save(app, "IS_LOGGED_IN", false)
        }
        // ConsentManager and ConsentState keep their flags between tests in one process, so they
        // are reset here, or the consent step would count as done.
        consent.ConsentManager.requested = false
        consent.ConsentState.consentResolved = false
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /**
     * Advances the looper one second at a time, so tasks posted during one step run in the next;
     * idle(7) moves seven seconds.
     */
    private fun idle(seconds: Long) = repeat(seconds.toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun launchShowsTheLoaderThenTheConsent() {
        val splash = start(online = true)
        idle(1)
        assertEquals(View.VISIBLE, splash.binding.thirdLayout.visibility)
        // The loader title starts with a percentage: digits, then "% ".
        assertTrue(splash.binding.titleText.text.matches(Regex("\\d+% .*")))
        assertTrue(app.getSystemService(NotificationManager::class.java).notificationChannels.isNotEmpty())
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.first == "AppLaunch" })
        assertTrue(consent.ConsentState.consentResolved)
        // Seven seconds in all bring up the terms step.
        idle(6)
        assertEquals(View.VISIBLE, splash.binding.secondLayout.visibility)
        assertTrue(splash.binding.statusText.text.contains("Terms of service"))
    }

    @Test
    fun offlineShowsTheSnackbarWhoseOkFinishes() {
        val splash = start(online = false)
        idle(1)
        val text = splash.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(app.getString(R.string.no_internet), text.text.toString())
        splash.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun termsLinkOpensTheWebViewBackClosesItAcceptGoesOn() {
        val splash = start(online = true)
        idle(7)
        // The first clickable span in the terms text is the terms link.
        val spans = (splash.binding.statusText.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        spans[0].onClick(splash.binding.statusText)
        assertEquals(View.VISIBLE, splash.binding.webView.visibility)
        assertEquals(app.getString(R.string.tnc_link), shadowOf(splash.binding.webView).lastLoadedUrl)
        // Back closes the web view instead of finishing the splash.
        splash.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, splash.binding.webView.visibility)
        assertFalse(splash.isFinishing)
        splash.binding.primaryButton.performClick()
        assertTrue(runBlocking { PreferenceStore.observe(splash, "TERMS_AND_CONDITIONS").first() })
    }

    /**
     * Polls for up to ten seconds of wall time, sleeping 50 ms and advancing the looper one second
     * each round. On timeout it returns quietly, and the assertion after it fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); idle(1) }
    }

    private fun acceptAndListLanguages(): SplashActivity {
        val splash = start(online = true)
        // The languages arrive from the API server off the main thread, so the list is awaited
        // before the terms step is reached and accepted.
        waitFor { splash.languages.isNotEmpty() }
        idle(7)
        splash.binding.primaryButton.performClick()
        return splash
    }

    @Test
    fun acceptShowsTheLanguagesAndContinueLogsTheGuestIn() {
        val splash = acceptAndListLanguages()
        assertEquals(View.VISIBLE, splash.binding.contentLayout.visibility)
        assertEquals("English", splash.selectedLanguage!!.name)
        // All 8 languages the API server stand-in serves are kept and listed.
        assertEquals(8, splash.languages.size)
        assertEquals(splash.languages.size, splash.binding.recyclerList.adapter!!.itemCount)
        splash.binding.secondaryButton.performClick()
        // Set inside the lambda, because the started intent is taken from the queue when it is
        // read.
        var next: android.content.Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(PremiumActivity::class.java.name, next!!.component!!.className)
        // The login flag is saved asynchronously, so the test waits for it before checking it.
        waitFor { runBlocking { PreferenceStore.observe(app, "IS_LOGGED_IN").first() } }
        assertTrue(runBlocking { PreferenceStore.observe(app, "IS_LOGGED_IN").first() })
        assertEquals(splash.selectedLanguage!!.locale, analytics.AppFonts.getString(app, "SELECTED_LANGUAGE"))
    }

    @Test
    fun aFailedGuestLoginShowsTheErrorAndStays() {
        val splash = acceptAndListLanguages()
        // With the server stopped, the guest login fails, and the splash shows its error toast and
        // stays open.
        server.stop()
        splash.binding.secondaryButton.performClick()
        waitFor { org.robolectric.shadows.ShadowToast.getLatestToast() != null }
        assertEquals("ERROR", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(splash.isFinishing)
    }
}
