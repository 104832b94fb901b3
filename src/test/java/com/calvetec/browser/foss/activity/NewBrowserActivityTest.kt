/*
 * Drives NewBrowserActivity under Robolectric through the paths a user takes: starting with or
 * without a link, typing addresses and words, the home search box, a view intent, the back key,
 * the bottom bar, the page menu, suggestions, voice search and a restart. start(), controller, app
 * and loaded() come from BrowserScreen. Typing goes through type(), which opens the search field,
 * enters text, sends Go and drains the main looper. visit() adds to the tab's history. pagesLoad()
 * must come first so that the loads report their callbacks.
 */
package com.calvetec.browser.foss.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import android.view.inputmethod.EditorInfo
import analytics.AppFonts
import apiserver.ApiServer
import app.browser.core.BrowserState
import app.exitdialog.ExitAdDialog
import com.calvetec.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The browser screen as the splash, the paywall and a pinned shortcut start it. */
@RunWith(RobolectricTestRunner::class)
class NewBrowserActivityTest : BrowserScreen() {
    /** From here on pages load in the tab in front as in a real web view: started, finished, in its history. */
    private fun pagesLoad(a: NewBrowserActivity) = shadowOf(a.currentWebView).performSuccessfulPageLoadClientCallbacks()

    /** Types text into the search bar (opened by a tap on the address) and presses Go. */
    private fun type(a: NewBrowserActivity, text: String) {
        // The tap on the address opens searchInput. Back hides it again, as the back test checks.
        a.binding.toolbar.urlText.performClick()
        a.binding.toolbar.searchInput.setText(text)
        a.binding.toolbar.searchInput.onEditorAction(EditorInfo.IME_ACTION_GO)
        // Runs the work the Go action posted, so the load has started by the time loaded() or the
        // view state is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens a typed address that loads and enters the tab's history, as a web view keeps it. */
    private fun visit(a: NewBrowserActivity, url: String) {
        type(a, url)
        // The entry is pushed here so that back and forward have a history to walk. Two visits
        // give the two entries that the later tests step between.
        shadowOf(a.currentWebView).pushEntryToHistory(url)
    }

    /**
     * Depth first: returns the view itself if it matches. Otherwise it returns the first match
     * among the children in order, or null for a leaf or a group with no match.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun plainStartShowsTheHome() {
        val a = start()
        assertEquals(View.VISIBLE, a.binding.homePage.visibility)
        assertEquals(View.GONE, a.binding.mainContent.visibility)
        assertEquals("1", a.binding.titleThree.text.toString())
        // The started activity is published as the shared BrowserState.activity.
        assertSame(a, BrowserState.activity)
        // On screen: the home page takes most of the window, and the bottom bar lies inside it.
        val window = a.window.decorView.height
        // getLocationInWindow fills [x, y]. The y value plus the height is the bar's bottom edge,
        // e.g. 1700 + 120 = 1820, which must not pass the window height.
        val bar = IntArray(2).also { a.binding.bottomAppBar.getLocationInWindow(it) }[1] + a.binding.bottomAppBar.height
        // The home view must take more than half the window, e.g. more than 960 of 1920.
        assertTrue("home ${a.binding.vpHome.height}, bar ends at $bar of $window", a.binding.vpHome.height > window / 2 && bar <= window)
    }

    @Test
    fun theLinkTheAppWasOpenedWithLoads() {
        val a = start("https://example.org/page")
        assertEquals("https://example.org/page", loaded(a))
        assertEquals(View.VISIBLE, a.binding.mainContent.visibility)
    }

    @Test
    fun aTypedAddressLoadsInTheWebView() {
        val a = start()
        pagesLoad(a)
        type(a, "https://example.org/")
        assertEquals("https://example.org/", loaded(a))
        assertEquals(View.VISIBLE, a.binding.mainContent.visibility)
        assertEquals("https://example.org/", a.binding.toolbar.urlText.text.toString())
    }

    @Test
    fun typedWordsAreSearchedWithTheEngineFromSettings() {
        val a = start()
        type(a, "red fox")
        // Spaces become %20, not +, on the typed path. Voice search builds its URL differently.
        assertEquals("https://www.google.com/search?q=red%20fox", loaded(a))
        // The engine setting takes effect on the next typed search without a restart.
        AppFonts.putString(a, "default_search_engine", "DUCKDUCKGO")
        type(a, "red fox")
        assertEquals("https://duckduckgo.com/?q=red%20fox", loaded(a))
    }

    @Test
    fun theHomeSearchBoxSearchesWithTheEngineFromSettings() {
        // Stored through the application before start(), so the activity finds Bing already
        // chosen.
        AppFonts.putString(app, "default_search_engine", "BING")
        val a = start()
        val box = a.findViewById<EditText>(R.id.id_7f0a01e6)
        box.setText("red fox")
        // The home box searches on IME_ACTION_DONE, not Go.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("https://www.bing.com/search?q=red%20fox", loaded(a))
        assertEquals(View.VISIBLE, a.binding.mainContent.visibility)
    }

    @Test
    fun aViewIntentToTheRunningBrowserOpensItsLink() {
        val a = start()
        // newIntent hands the intent to the activity that is already running rather than starting
        // another one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/pinned")).putExtra("duplicate", false))
        assertEquals("https://example.org/pinned", loaded(a))
        assertEquals(View.VISIBLE, a.binding.mainContent.visibility)
    }

    @Test
    fun backClosesTheUrlFieldThenGoesBackThenHomeThenTheExitSheet() {
        val a = start()
        pagesLoad(a)
        visit(a, "https://example.org/one")
        visit(a, "https://example.org/two")
        a.binding.toolbar.urlText.performClick()
        // The first back only closes the open field. The page stays on two.
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, a.binding.toolbar.searchInput.visibility)
        assertEquals("https://example.org/two", a.currentWebView.url)
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals("https://example.org/one", a.currentWebView.url)
        // At the first history entry, back returns to the home page instead of leaving.
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.VISIBLE, a.binding.homePage.visibility)
        a.onBackPressedDispatcher.onBackPressed()
        // The exit sheet is a fragment, and its transaction runs only once the looper is drained.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = a.supportFragmentManager.findFragmentByTag("exit") as ExitAdDialog
        assertFalse(a.isFinishing)
        // Only the sheet's exit button finishes the activity. Back alone did not.
        sheet.requireView().findViewById<View>(R.id.tvExitApp).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun bottomBarBackAndForwardMoveThroughThePages() {
        val a = start()
        pagesLoad(a)
        visit(a, "https://example.org/one")
        visit(a, "https://example.org/two")
        // In the bottom bar, newTab steps back and plus steps forward.
        a.binding.newTab.performClick()
        assertEquals("https://example.org/one", a.currentWebView.url)
        a.binding.plus.performClick()
        assertEquals("https://example.org/two", a.currentWebView.url)
        a.binding.plus.performClick()
        // At the end of the history, forward shows a toast instead of moving.
        assertEquals(a.getString(2131953491), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reloadFromThePageMenuReloadsThePage() {
        val a = start("https://example.org/")
        a.binding.toolbar.imageMenu.performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView.find(ListView::class.java)!!
        // The entry at position 3 of the menu's list reloads the page. reloadInvocations counts
        // the reload calls.
        list.performItemClick(null, 3, 3)
        assertEquals(1, shadowOf(a.currentWebView).reloadInvocations)
    }

    /** SearchSuggestApi asks the server stand-in, which completes the typed text from its searches. */
    @Test
    fun typedTextGetsSuggestionsATapSearchesOneAndItsIconFillsTheField() {
        val server = ApiServer.startForApp()
        try {
            val a = start()
            a.binding.toolbar.urlText.performClick()
            a.binding.toolbar.searchInput.setText("Weather")
            val list = a.binding.toolbar.rvSuggestions
            // Polls up to 101 times, 50 ms apart (about 5 s), while fewer than two rows exist.
            // Each pass idles the looper so that results from the network thread reach the list.
            for (i in 0..100) if (list.adapter!!.itemCount < 2) Thread.sleep(50).also { shadowOf(Looper.getMainLooper()).idle() }
            assertEquals(View.VISIBLE, list.visibility)
            val row = list.findViewHolderForAdapterPosition(1)!!.itemView
            // A tap on the icon only copies the suggestion into the field. The tap on the content
            // below runs the search.
            row.findViewById<View>(R.id.icon).performClick()
            assertEquals("weather today", a.binding.toolbar.searchInput.text.toString())
            row.findViewById<View>(R.id.contentLayout).performClick()
            assertEquals("https://www.google.com/search?q=weather%20today", loaded(a))
        } finally {
            // Stops the server even when an assertion fails, so later tests can start their own.
            server.stop()
        }
    }

    @Test
    fun theWordsOfTheVoiceSearchAreSearched() {
        val a = start("https://example.org/")
        a.binding.toolbar.imageVoice.performClick()
        // Captures the recognizer request that the voice button started instead of running it.
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        val words = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("cheap flights", "sheep flights"))
        // Feeds two candidates back as the activity's result, as the recognizer would.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, words)
        assertEquals("https://google.com/search?q=cheap+flights", loaded(a))
    }

    @Test
    fun aRestartOpensTheTabsAgainAtTheirPages() {
        val a = start("https://example.org/one")
        pagesLoad(a)
        visit(a, "https://example.org/two")
        // A full pause, stop and destroy saves the tabs as closing the app does.
        controller.pause().stop().destroy()
        val b = start()
        // The new start has no link, yet the saved tab comes back at its last page, two, not one.
        assertEquals("https://example.org/two", loaded(b))
    }
}
