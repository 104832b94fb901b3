/*
 * Builds AppDatabase in memory for each test, with main-thread queries allowed so that DAO calls
 * run inline, and closes it at the end. The first test checks that a bookmark's countByUrl goes
 * from 1 to 0 after deleteByUrl. The second reads observeAll through now() and checks that lists
 * come newest first and that one row or all rows are deleted.
 */
package com.calvetec.browser.foss.database

import androidx.room.Room
import app.db.entity.Bookmark
import app.db.entity.HistoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The hand-written Room implementation: schema, DAO queries and the bookmark star's count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {

    @Test
    fun historyAndBookmarksRoundTrip() {
        // An in-memory database keeps nothing between tests, so each starts empty.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        db.historyDao().insert(HistoryEntity("Example", "https://example.com/", 1000L))
        db.bookmarkDao().insert(Bookmark("Example", "https://example.com/"))
        assertEquals(1, db.bookmarkDao().countByUrl("https://example.com/"))
        db.bookmarkDao().deleteByUrl("https://example.com/")
        assertEquals(0, db.bookmarkDao().countByUrl("https://example.com/"))
        db.historyDao().deleteAll()
        db.close()
    }

    /**
     * Reads a LiveData's current value by observing it until a value arrives.
     */
    private fun <T> androidx.lifecycle.LiveData<T>.now(): T {
        val seen = ArrayList<T>()
        val observer = androidx.lifecycle.Observer<T> { seen.add(it) }
        observeForever(observer)
        // Room delivers LiveData from a background query, so this polls up to 101 times, 20 ms
        // apart, idling the main looper until a value is seen.
        for (i in 0..100) if (seen.isEmpty()) Thread.sleep(20).also { org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        removeObserver(observer)
        // Returns the latest value seen. If none came within the polls, last() throws
        // NoSuchElementException.
        return seen.last()
    }

    @Test
    fun listsAreNewestFirstAndOneRowOrAllAreDeleted() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val history = db.historyDao()
        history.insert(HistoryEntity("One", "https://one.example/", 1000L))
        history.insert(HistoryEntity("Two", "https://two.example/", 2000L))
        val rows = history.observeAll().now()
        // Inserted at 1000 and then 2000, so the row at 2000 comes first.
        assertEquals(listOf("https://two.example/", "https://one.example/"), rows.map { it.url })
        // rows[0] is Two, so One is left.
        history.delete(rows[0])
        assertEquals(listOf("One"), history.observeAll().now().map { it.title })
        history.deleteAll()
        assertEquals(0, history.observeAll().now().size)
        db.bookmarkDao().insert(Bookmark("A", "https://a.example/"))
        db.bookmarkDao().insert(Bookmark("B", "https://b.example/"))
        val marks = db.bookmarkDao().observeAll().now()
        // B, inserted second, is listed first.
        assertEquals(listOf("B", "A"), marks.map { it.title })
        // marks[1] is A, so only B's URL remains.
        db.bookmarkDao().delete(marks[1])
        assertEquals(listOf("https://b.example/"), db.bookmarkDao().observeAll().now().map { it.url })
        db.close()
    }
}
