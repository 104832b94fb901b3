/*
 * Declares the Room database over six entity types (recent searches, history, bookmarks, folders,
 * tags and download records), with the DateFormats converters applied throughout, and hands out
 * four DAOs as the way in. Room checks version 4 against the stored schema, so changing an entity
 * needs a higher number.
 */
package com.calvetec.browser.foss.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calvetec.browser.data.model.download.DownloadFileInfo
import converters.DateFormats
import app.db.dao.BookmarkDao
import app.download.db.DownloadDao
import app.db.dao.ItemDao
import app.db.entity.Bookmark
import app.db.entity.Folder
import app.db.entity.HistoryEntity
import app.db.entity.RecentSearch
import app.db.entity.Tag
import app.db.dao.HistoryDao

@Database(entities = [RecentSearch::class, HistoryEntity::class, Bookmark::class, Folder::class, Tag::class, DownloadFileInfo::class], version = 4)
@TypeConverters(DateFormats::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room builds each DAO (AppDatabase_Impl), so none of them is ever null.
     */
    abstract fun itemDao(): ItemDao
    abstract fun historyDao(): HistoryDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun downloadDao(): DownloadDao
}
