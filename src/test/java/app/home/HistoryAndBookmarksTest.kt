/*
 * Runs the history list and the bookmark coroutines against an in-memory Room database whose
 * queries run on the calling thread, behind a real HomeViewModel. The history test seeds two
 * entries and attaches HistoryChangeObserver to viewModel.history by hand. It then reads every
 * adapter position back by creating and binding holders, clears all history and checks that the
 * empty state shows. The bookmark test inserts, checks and deletes one URL, reading each check's
 * result from viewModel.tabIndex. Every coroutine goes through launch(), which blocks until the
 * coroutine finishes and then idles the main looper so LiveData values reach their observers.
 */
package app.home

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.auth.data.AppServices
import app.binding.ToolbarContainerBinding
import app.browser.core.BrowserState
import app.db.entity.Bookmark
import app.db.entity.HistoryEntity
import app.history.HistoryAdapter2
import app.remote.SearchSuggestApi
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.foss.database.AppDatabase
import com.calvetec.browser.ui.fragment.HistoryFragment
import com.calvetec.browser.ui.fragment.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.NetworkHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The history screen's list (HomeViewModel.history → HistoryChangeObserver → HistoryAdapter2)
 * and the toolbar star's bookmark coroutines, on the Room database. HistoryFragment itself needs the
 * DI graph to start, so its observer is joined to the view model here as its onResume does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HistoryAndBookmarksTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the test call DAOs directly. The inline query executor makes
     * Room's LiveData queries run on the spot, so one looper idle is enough to deliver their
     * results.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.build()
    /**
     * Built over the same database, so changes made through the view model are visible to the DAOs
     * the tests read directly.
     */
    private val viewModel = HomeViewModel(
        AppServices(Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(SearchSuggestApi::class.java),
            db, db.downloadDao()),
        NetworkHelper(app))

    /**
     * Each test instance builds its own database, which is closed here.
     */
    @After
    fun close() = db.close()

    /** Launched the way the Java callers launch the coroutine classes: viewModelScope on IO. */
    private fun launch(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
        // join inside runBlocking waits for the IO work to finish. The idle that follows runs the
        // main-thread posts, such as LiveData values, that the work left behind.
        runBlocking { viewModel.viewModelScope.launch(Dispatchers.IO, block = block).join() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun historyIsGroupedByDayAndClearAllShowsTheEmptyState() {
        val now = System.currentTimeMillis()
        // Three days back in milliseconds (3 × 86 400 000) puts this entry under a "3 days ago"
        // header, while the entry stamped now falls under "Today".
        db.historyDao().insert(HistoryEntity("Old page", "https://old.example/a", now - 3 * 86_400_000L))
        db.historyDao().insert(HistoryEntity("New page", "https://new.example/b", now))
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat)
        val binding = ToolbarContainerBinding.inflate(LayoutInflater.from(context))
        // The browser activity is only built, never set up, so its lifecycle methods do not run
        // before the observer is attached.
        BrowserState.activity = Robolectric.buildActivity(NewBrowserActivity::class.java).get()
        viewModel.history.observeForever(HistoryChangeObserver(binding, Robolectric.buildActivity(HistoryFragment::class.java).get()))
        shadowOf(Looper.getMainLooper()).idle()

        // The RecyclerView is never laid out, so holders are created with it as parent and bound
        // by hand. The view type at each position decides whether a date header or an entry holder
        // is created.
        val adapter = binding.recyclerView.adapter as HistoryAdapter2
        val texts = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(binding.recyclerView, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            when (holder) {
                is HistoryAdapter2.DateViewHolder -> holder.binding.textView.text.toString()
                is HistoryAdapter2.HistoryItemViewHolder -> "${holder.binding.titleView.text} ${holder.binding.valueView.text}"
                else -> "?"
            }
        }
        // Newest first, each date header comes before its entries, and an entry's title view holds
        // the host while its value view holds the page title.
        assertEquals(listOf("Today", "new.example New page", "3 days ago", "old.example Old page"), texts)
        assertEquals(View.GONE, binding.emptyState.rootLayout.visibility)

        // Clear all (app.browser.listeners.ActionClickListener kind 1 launches this).
        launch(DelAllHistoryCoroutine(viewModel))
        // Once the table is empty, the observer swaps the list for the empty state.
        assertEquals(View.VISIBLE, binding.emptyState.rootLayout.visibility)
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }

    @Test
    fun toolbarStarAddsChecksAndRemovesABookmark() {
        val url = "https://docs.example/page"
        launch(InsertBookmarkCoroutine(viewModel, "Docs", url))
        launch(CheckBookmarkCoroutine(viewModel, url))
        // CheckBookmarkCoroutine reports its answer through tabIndex: 1 after the insert, and 0
        // after the delete further down.
        assertEquals(1, viewModel.tabIndex.value)
        var stored: List<Bookmark> = emptyList()
        // The DAO's LiveData is observed with no lifecycle, and the idle after it delivers the
        // current rows.
        db.bookmarkDao().observeAll().observeForever { stored = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Docs" to url), stored.map { it.title to it.url })

        launch(DeleteBookmarkByUrlCoroutine(viewModel, url))
        launch(CheckBookmarkCoroutine(viewModel, url))
        assertEquals(0, viewModel.tabIndex.value)
    }
}
