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
}
