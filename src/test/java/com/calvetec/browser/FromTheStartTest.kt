/*
 * Walks a first-time user through the app, starting each screen only from the intent the previous
 * screen started, taken from the shadow application's queue of started activities.
 * browserFromTheStart resets device and preference state, drives the splash, closes the paywall
 * and builds the browser from the intent the paywall sent. One test continues from the launcher
 * intent into the tools tab and the file manager hub. The other starts from a web link resolved
 * through the manifest and checks that the browser loaded that page.
 */
package com.calvetec.browser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.browser.TabManager
import app.prefs.PreferenceStore
import com.calvetec.browser.billing.PremiumActivity
import app.binding.ListActivityBinding
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.fragment.HomeFragment
import com.calvetec.browser.ui.fragment.ToolsFragment
import com.calvetec.browser.ui.onboarding.SplashActivity
import com.example.fileexplorer.activity.MoreActivity
import com.example.fileexplorer.activity.StorageActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import util.TestDevice

/** A new user's way from the launcher to the file manager, each screen started from the intent the one before sent. */
@RunWith(RobolectricTestRunner::class)
class FromTheStartTest {
    private val server = ApiServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.stop()
        // TabManager.tabs is static and filled by the browser, so it is cleared between tests.
        TabManager.tabs.clear()
    }

    /**
     * Each call advances the main looper by one second and runs every post due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Polls for up to ten seconds, sleeping 50 ms and idling the main looper between checks, so
     * results posted from background work can start the next screen. If nothing was started in
     * time, the !! throws and fails the test.
     */
    private fun next(): Intent {
        val end = System.currentTimeMillis() + 10_000
        var intent = shadowOf(app).nextStartedActivity
        while (intent == null && System.currentTimeMillis() < end) {
            Thread.sleep(50); idle(); intent = shadowOf(app).nextStartedActivity
        }
        return intent!!
    }

    /** A new user starts the splash with [start]: terms, language and guest login, the paywall's close, the browser. */
    private fun browserFromTheStart(start: Intent): NewBrowserActivity {
        TestDevice.startup()
        TestDevice.network()
        TestDevice.storage()
        runBlocking {
            // Both values are saved before the splash is built, so it starts with terms not
            // accepted and no user logged in.
            PreferenceStore.save(app, "TERMS_AND_CONDITIONS", false)
            PreferenceStore.save(app, "IS_LOGGED_IN", false)
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, start).setup().get()
        // Waits up to 200 × 50 ms = 10 s for the language list to load, then runs seven more
        // looper seconds so the splash settles before its buttons are clicked.
        repeat(200) { if (splash.languages.isEmpty()) { Thread.sleep(50); idle() } }
        repeat(7) { idle() }
        splash.binding.primaryButton.performClick()
        splash.binding.secondaryButton.performClick()
        val paywallIntent = next()
        // Checking the started intent's class name confirms the route without depending on which
        // activity is in front.
        assertEquals(PremiumActivity::class.java.name, paywallIntent.component!!.className)

        val paywall = Robolectric.buildActivity(PremiumActivity::class.java, paywallIntent).setup().get()
        paywall.binding.rightIcon.performClick()
        val browserIntent = next()
        assertEquals(NewBrowserActivity::class.java.name, browserIntent.component!!.className)

        val browser = Robolectric.buildActivity(NewBrowserActivity::class.java, browserIntent).setup().get()
        idle()
        return browser
    }

    @Test
    fun splashPaywallBrowserToolsFileManager() {
        val browser = browserFromTheStart(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The first of the browser's fragments is the home screen. mboundView1 is the generated
        // binding field whose click, as the lookup below requires, switches to the tools fragment.
        val home = browser.fragments.first() as HomeFragment
        (home.binding as ListActivityBinding).mboundView1.performClick()
        idle()
        // The tools fragment is looked up in the browser's fragment container by id, so the cast
        // fails if the click did not switch to it.
        val tools = browser.supportFragmentManager.findFragmentById(browser.binding.fcFragmentManager.id) as ToolsFragment
        tools.binding.cvFileManager.performClick()
        val hubIntent = next()
        assertEquals(MoreActivity::class.java.name, hubIntent.component!!.className)

        val hub = Robolectric.buildActivity(MoreActivity::class.java, hubIntent).setup().get()
        val grid = hub.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        // A fixed 1000×2000 layout makes the RecyclerView create its children. Child 7 is the
        // category whose click must start StorageActivity.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 2000)
        grid.getChildAt(7).performClick()
        assertEquals(StorageActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun aWebLinkFromAnotherAppOpensItsPageInTheBrowser() {
        val page = "https://example.com/news"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(page)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving with flags 0 goes through the manifest's intent filters, and the splash must
        // be the activity that handles this browsable link.
        val found = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, found.name)
        // setClassName makes the link explicit for the splash while keeping its data, so the page
        // URL has to pass through the paywall to the browser.
        val browser = browserFromTheStart(link.setClassName(found.packageName, found.name))
        // lastLoadedUrl is the shadow WebView's record of the last URL loaded.
        assertEquals(page, shadowOf(browser.currentWebView).lastLoadedUrl)
    }
}
