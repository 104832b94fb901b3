/*
 * Tests the browser's home page under Robolectric against a local ApiServer, which answers
 * suggestions and trending searches. JUnit creates a new instance for each test, so every test
 * gets its own server; it is stopped afterwards, and the static FakeMedia rows are cleared.
 * start() resets the shared tabs, device setup, network and cached preferences before it builds
 * NewBrowserActivity, whose first fragment is the HomeFragment the tests drive. Most checks tap a
 * view, drain the main looper, then compare the URL the shadow web view last loaded; others read
 * the database, the dialogs, or the activities that were started. Lists are measured and laid out
 * by hand so their view holders exist to be clicked.
 */
package com.calvetec.browser.ui.fragment

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AppFonts
import apiserver.ApiServer
import app.binding.ListActivityBinding
import app.browser.TabManager
import com.calvetec.browser.R
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.example.fileexplorer.activity.MediaPickersTest.FakeMedia
import com.example.fileexplorer.activity.MoreActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import util.TestDevice

/** The home page as the browser screen shows it first, its search box, tiles, trending and engine picker, and the tools page it opens. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * A field initializer, so it runs once per test instance, which means once per test.
     */
    private val server = ApiServer.startForApp()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = server.stop()

    /**
     * FakeMedia.rows is static; without this, rows from one test would be counted in the next.
     */
    @After
    fun clearMedia() = FakeMedia.rows.clear()

    /**
     * Runs every task queued on the main looper without moving the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The shared state is reset before the activity is built, so the activity does not start from
     * a previous test's leftovers.
     */
    private fun start(): Pair<NewBrowserActivity, HomeFragment> {
        TabManager.tabs.clear()
        TestDevice.startup()
        TestDevice.network()
        AppFonts.preferences = null
        val activity = Robolectric.buildActivity(NewBrowserActivity::class.java).setup().get()
        idle()
        // The home page is the first fragment the browser holds right after it starts.
        return activity to activity.fragments.first() as HomeFragment
    }

    /**
     * The URL the current tab last loaded, which is what searches and tile taps are checked
     * against.
     */
    private fun loaded(a: NewBrowserActivity) = shadowOf(a.currentWebView).lastLoadedUrl

    /** The header's tools icon, as a user taps it; the tools page then stands over home. */
    private fun openTools(a: NewBrowserActivity, home: HomeFragment): ToolsFragment {
        (home.binding as ListActivityBinding).mboundView1.performClick()
        // Idles so the fragment transaction commits, after which the tools page is the fragment in
        // the browser's container.
        idle()
        return a.supportFragmentManager.findFragmentById(a.binding.fcFragmentManager.id) as ToolsFragment
    }

    /**
     * Sets the app-op for all-files access for this app's uid and package; the file manager card
     * acts on it.
     */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, mode)

    /**
     * The class name of the next started activity, or null if none was started; reading it also
     * consumes the intent.
     */
    private fun started(a: NewBrowserActivity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun doneOnTheSearchBoxSearchesTheTypedWords() {
        val (a, home) = start()
        val box = home.binding.includeBinding.searchInput
        box.setText("cheap flights")
        // 6 is EditorInfo.IME_ACTION_DONE, the action a keyboard's Done key sends.
        box.onEditorAction(6)
        idle()
        // With no engine picked the default builds the search URL, and the space is encoded as
        // %20.
        assertEquals("https://www.google.com/search?q=cheap%20flights", loaded(a))
    }

    /** Typed text gets the server's suggestions under the box; a row's icon fills the box, its text searches. */
    @Test
    fun typedTextGetsSuggestionsAndARowSearches() {
        val (a, home) = start()
        home.binding.includeBinding.searchInput.setText("Weather")
        val list = home.binding.includeBinding.suggestionList
        // Polls up to 101 times, about 50 ms apart, until the server's suggestions fill at least
        // two items; if they never do, the asserts below fail.
        for (i in 0..100) if ((list.adapter?.itemCount ?: 0) < 2) Thread.sleep(50).also { idle() }
        assertEquals(android.view.View.VISIBLE, list.visibility)
        // An unmeasured RecyclerView has no view holders, so it is measured and laid out at 1000
        // by 1000 before positions are looked up.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Position 1 is the suggestion used here; its text, weather today, comes from the server's
        // reply.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The row's icon copies the suggestion into the box, replacing the typed Weather.
        row.findViewById<android.view.View>(R.id.icon).performClick()
        idle()
        assertEquals("weather today", home.binding.includeBinding.searchInput.text.toString())
        // The row's text area runs the search rather than only filling the box.
        row.findViewById<android.view.View>(R.id.contentLayout).performClick()
        idle()
        assertEquals("https://www.google.com/search?q=weather%20today", loaded(a))
    }

    /** A touch on the box opens the search page: the field takes focus and the trending list ends up fully shown. */
    @Test
    fun openingTheSearchBoxFocusesItAndShowsTheTrendingList() {
        val (_, home) = start()
        val box = home.binding.includeBinding.searchInput
        // A bare ACTION_DOWN at the box's origin is enough to open the search page.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The looper's clock is moved past the fragment's animation length plus 100 ms, so the
        // animation ends and the alpha reaches 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(home.animationDuration + 100))
        assertTrue(box.hasFocus())
        // The trending view is taken from the fragment's view cache by its resource id.
        val trending = home.getCachedView(2131363184)!!
        assertEquals(android.view.View.VISIBLE, trending.visibility)
        assertEquals(1f, trending.alpha, 0f)
    }

    @Test
    fun theMicrophoneSearchesTheSpokenWords() {
        val (a, home) = start()
        // This icon asks the speech recognizer for a result.
        home.binding.iconStart.performClick()
        val asked = shadowOf(a).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        val words = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("red shoes", "bed shoes"))
        // Two heard phrases are returned, and only the first one is searched.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, words)
        idle()
        assertEquals("https://www.google.com/search?q=red%20shoes", loaded(a))
    }

    /** A new user's home shows the tiles Remote Config serves (its fetch activates them); a tap opens each. */
    @Test
    fun eachServedTileOpensItsSiteAndMoreAddsACustomLink() {
        val (a, home) = start()
        // The last tile is the More tile, so dropping it leaves the nine tiles served by Remote
        // Config.
        val served = home.quickAccessList.dropLast(1)
        assertEquals(listOf("Google", "YouTube", "Wikipedia", "Amazon", "Facebook", "Instagram", "Reddit", "Weather", "News"), served.map { it.brand })
        val grid = home.binding.recyclerView
        // Laid out so every tile position has a view holder.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        served.forEachIndexed { i, tile ->
            grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            // Each tap loads that tile's own URL, checked one tile at a time.
            assertEquals(tile.url, loaded(a))
        }

        // The More tile comes right after the served ones and opens a sheet for adding a link.
        grid.findViewHolderForAdapterPosition(served.size)!!.itemView.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.first_input).setText("Mail")
        // The address is typed without a scheme.
        sheet.findViewById<EditText>(R.id.second_input).setText("mail.example.com")
        sheet.findViewById<android.view.View>(R.id.saveButton).performClick()
        idle()
        // The new link goes before More, which stays last.
        assertEquals(listOf("Mail", "More"), home.quickAccessList.drop(served.size).map { it.brand })
    }

    /** The server's trending searches fill both lists: on the search page a tap fills the box, on home it searches. */
    @Test
    fun trendingSearchesFromTheServerFillTheBoxOrSearch() {
        val (a, home) = start()
        // Two trending lists, the one on home and the one on the search page, both taken from the
        // view cache.
        val onHome = home.getCachedView(2131362942) as RecyclerView
        val onSearchPage = home.getCachedView(2131362943) as RecyclerView
        // Polls until the home list has items, about 5 seconds at most.
        for (i in 0..100) if ((onHome.adapter?.itemCount ?: 0) == 0) Thread.sleep(50).also { idle() }
        // The expected title is the first entry of the view model's trending data.
        val first = home.viewModel.trendingSearches.value!!.first().title
        // Laid out wide and short so position 0 has a holder.
        onSearchPage.measure(0, 0); onSearchPage.layout(0, 0, 2000, 200)
        onSearchPage.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // On the search page a tap only fills the box.
        assertEquals(first, home.binding.includeBinding.searchInput.text.toString())
        onHome.measure(0, 0); onHome.layout(0, 0, 2000, 200)
        onHome.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        // On home the same title is searched, encoded with Uri.encode so it matches the URL the
        // browser builds.
        assertEquals("https://www.google.com/search?q=" + android.net.Uri.encode(first), loaded(a))
    }

    @Test
    fun theEnginePickedOnHomeRunsTheNextSearch() {
        val (a, home) = start()
        // cardLeft opens the engine popup window; the child at index 3 of its first group is the
        // engine tapped, and the assertion expects Bing's URL.
        home.binding.cardLeft.performClick()
        idle()
        val popup = shadowOf(app).latestPopupWindow
        ((popup.contentView as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        idle()
        val box = home.binding.includeBinding.searchInput
        box.setText("maps")
        box.onEditorAction(6)
        idle()
        assertEquals("https://www.bing.com/search?q=maps", loaded(a))
    }

    @Test
    fun editModeDeletesACustomLinkButNotADefaultTile() {
        // One custom link is stored as JSON before start(), so home shows it alongside the served
        // tiles.
        AppFonts.setPref(app, "quickaccessCreates", """[{"rank":9,"brand":"Mail","url":"mail.example.com"}]""")
        val (_, home) = start()
        // Dropping the custom link and More leaves the served tiles.
        val served = home.quickAccessList.map { it.brand }.dropLast(2)
        // The title switches home into edit mode, and while editing it reads Cancel.
        home.binding.title.performClick()
        idle()
        assertEquals("Cancel", home.binding.title.text.toString())
        val grid = home.binding.recyclerView
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // A served tile hides its delete icon, so it cannot be removed.
        assertEquals(android.view.View.GONE, grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.im_del_icon).visibility)
        // The custom link sits at index served.size, right after the served tiles.
        grid.findViewHolderForAdapterPosition(served.size)!!.itemView.findViewById<android.view.View>(R.id.im_del_icon).performClick()
        idle()
        assertEquals(served + "More", home.quickAccessList.map { it.brand })
        // The stored list becomes an empty JSON array, not a missing preference.
        assertEquals("[]", AppFonts.getPref(app, "quickaccessCreates"))
    }

    /** A search from home is kept as a recent search, and its page, once loaded, in the history. */
    @Test
    fun aSearchedPageIsRecordedInHistoryAndRecentSearches() {
        val (a, home) = start()
        shadowOf(a.currentWebView).performSuccessfulPageLoadClientCallbacks()
        val box = home.binding.includeBinding.searchInput
        box.setText("cats")
        box.onEditorAction(6)
        // The app's Room database is queried straight through its open helper.
        val db = a.database.openHelper.readableDatabase
        // Returns the first column of every row as a string.
        fun rows(sql: String) = db.query(sql).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        // Polls until the history row is written, for about 5 seconds.
        for (i in 0..100) if (rows("SELECT url FROM History").isEmpty()) Thread.sleep(50).also { idle() }
        assertEquals(listOf("https://www.google.com/search?q=cats"), rows("SELECT url FROM History"))
        // The recent search keeps the typed words, not the URL.
        assertEquals(listOf("cats"), rows("SELECT title FROM RecentSearch"))
    }

    /** Without storage access the file manager card asks for it; with it, it opens the hub; back returns home. */
    @Test
    fun theToolsIconOpensTheToolsPageWhoseFileManagerCardOpensTheHub() {
        // Gives Robolectric an external storage directory for the file manager and the media
        // folders.
        ShadowEnvironment.addExternalDir("sdcard")
        // Access starts out refused.
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        val (a, home) = start()
        val tools = openTools(a, home)
        tools.binding.cvFileManager.performClick()
        // Refused access starts no activity; the card shows a confirmation dialog instead.
        assertNull(started(a))
        assertEquals("Please confirm", ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        // Once access is granted, the same card opens MoreActivity.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        tools.binding.cvFileManager.performClick()
        assertEquals(MoreActivity::class.java.name, started(a))
        // Back removes the tools fragment, leaving the container empty and home visible.
        tools.binding.ivBack.performClick()
        idle()
        assertEquals(android.view.View.VISIBLE, a.binding.homePage.visibility)
        assertNull(a.supportFragmentManager.findFragmentById(a.binding.fcFragmentManager.id))
    }

    /** The recent folders count each kind's files (MediaStore, WhatsApp's folders); a row opens the file manager. */
    @Test
    fun recentFoldersShowTheirFileCountsAndARowOpensTheFileManager() {
        ShadowEnvironment.addExternalDir("sdcard")
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // FakeMedia answers MediaStore queries with these rows by kind once it is registered under
        // the media authority.
        FakeMedia.rows["images"] = listOf("a.png", "b.png")
        FakeMedia.rows["file"] = listOf("c.zip", "d.pdf", "e.zip")
        Robolectric.setupContentProvider(FakeMedia::class.java, "media")
        // A statuses folder holding three files, one of them .nomedia.
        val statuses = File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").apply { mkdirs() }
        for (name in listOf("s.jpg", "t.mp4", ".nomedia")) File(statuses, name).writeText("x")
        val (a, home) = start()
        val list = openTools(a, home).binding.rvRecentFolders
        // Measured and laid out on every call, because the list rebinds as its counts arrive.
        fun row(i: Int) = list.apply { measure(0, 0); layout(0, 0, 1000, 2000) }.findViewHolderForAdapterPosition(i)!!.itemView
        fun count(i: Int) = row(i).findViewById<TextView>(R.id.files_size).text.toString()
        // Waits until rows 1 to 6 show a count; row 0 never shows one.
        for (i in 0..100) if ((1..6).any { count(it).isEmpty() }) Thread.sleep(50).also { idle() }
        // The counts are compared as displayed text; row 0 is blank and the rest follow from the
        // rows and files set up above.
        assertEquals(listOf("", "2", "0", "0", "2", "2", "1"), (0..6).map { count(it) })
        // A folder row opens the file manager activity.
        row(1).performClick()
        assertEquals(MoreActivity::class.java.name, started(a))
    }
}
