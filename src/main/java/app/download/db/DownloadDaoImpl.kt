/*
 * Implements DownloadDao by hand on Room's runtime classes, binding DownloadFileInfo fields to SQL
 * parameters and mapping cursor rows back into objects. The constructor builds the insert, update
 * and delete adapters and the shared reset statement, all on the same database. The four write
 * methods each run in a transaction that commits only if their statement returns without throwing.
 * Reads look up columns by name, convert root through the Uri converter and resumable from 1/0,
 * and the live list re-runs its query whenever Room reports that downloads changed.
 */
package app.download.db

import android.database.Cursor
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import converters.DateFormats

import com.calvetec.browser.data.model.download.DownloadFileInfo

import java.util.concurrent.Callable

class DownloadDaoImpl(
    __db: RoomDatabase
) : DownloadDao {
    /**
     * Database that every adapter, shared statement and query here is bound to; it also runs the
     * transactions and the invalidation tracking behind the live list.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init, so the insert SQL is compiled once and reused for each insertDownload
     * call.
     */
    private val __insertionAdapterOfDownloadFileInfo: EntityInsertionAdapter<DownloadFileInfo>

    private val __deletionAdapterOfDownloadFileInfo: DownloadDeleteAdapter

    /**
     * Writes all nine columns and selects the row by the entity's id.
     */
    private val __updateAdapterOfDownloadFileInfo: EntityDeletionOrUpdateAdapter<DownloadFileInfo>

    /**
     * fromUri runs on every write and uriFromString on every read, so the two must agree for root
     * to round-trip.
     */
    private val __uriConverter = DateFormats()

    /**
     * Shared statement for resetStates, acquired and released around each call.
     */
    private val __preparedStmtOfResetStates: ResetStateStatement

    init {
        this.__db = __db
        this.__insertionAdapterOfDownloadFileInfo = object :
            EntityInsertionAdapter<DownloadFileInfo>(__db) {
            override fun createQuery(): String {
                // Placeholders 1 to 9 follow the column list. nullif binds an id of 0 as NULL, so
                // the insert carries no explicit key. Any other id is written as given, and OR
                // REPLACE deletes a conflicting row rather than failing.
                return "INSERT OR REPLACE INTO `downloads` (`id`,`url`,`mimeType`,`root`,`name`,`size`,`resumable`,`startTime`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: DownloadFileInfo) {
                // Indexes must match the column order in createQuery; a shifted index would write
                // a value into the wrong column without any error.
                statement.bindLong(1, entity.id)
                if (entity.url == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.url)
                }
                if (entity.mimeType == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.mimeType)
                }
                // A null from the converter is stored as SQL NULL, and the read paths below then
                // hit !! on that row.
                val _tmp: String? = __uriConverter.fromUri(entity.root)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmp)
                }
                if (entity.name == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.name)
                }
                statement.bindLong(6, entity.size)
                // SQLite has no boolean type, so resumable is stored as 1 or 0.
                val _tmp_1: Int = if (entity.resumable) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                statement.bindLong(8, entity.startTime)
                statement.bindLong(9, entity.state.toLong())
            }
        }
        // Binds only the id, so deleteDownload needs nothing but a correct id on the item.
        this.__deletionAdapterOfDownloadFileInfo = DownloadDeleteAdapter(__db)
        this.__updateAdapterOfDownloadFileInfo = object :
            EntityDeletionOrUpdateAdapter<DownloadFileInfo>(__db) {
            override fun createQuery(): String {
                // The id appears twice: placeholder 1 sets it and placeholder 10 selects the row,
                // so the id column keeps the same value. OR ABORT stops the statement on a
                // constraint violation; a missing row is simply not updated.
                return "UPDATE OR ABORT `downloads` SET `id` = ?,`url` = ?,`mimeType` = ?,`root` = ?,`name` = ?,`size` = ?,`resumable` = ?,`startTime` = ?,`state` = ? WHERE `id` = ?"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: DownloadFileInfo) {
                // Placeholders 1 to 9 are bound exactly as in the insert adapter, so a column
                // change must be made in both.
                statement.bindLong(1, entity.id)
                if (entity.url == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.url)
                }
                if (entity.mimeType == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.mimeType)
                }
                val _tmp: String? = __uriConverter.fromUri(entity.root)
                if (_tmp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, _tmp)
                }
                if (entity.name == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.name)
                }
                statement.bindLong(6, entity.size)
                val _tmp_1: Int = if (entity.resumable) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                statement.bindLong(8, entity.startTime)
                statement.bindLong(9, entity.state.toLong())
                // WHERE id; for example, an item with id 7 changes only the row whose id is 7.
                statement.bindLong(10, entity.id)
            }
        }
        DeleteAllStatement(__db)
        this.__preparedStmtOfResetStates = ResetStateStatement(__db)
    }

    /**
     * Room's invalidation tracker recomputes the LiveData from the Callable whenever downloads
     * changes while the LiveData has observers. Rows with ids 3, 7 and 5 arrive as 7, 5, 3.
     */
    override fun getAllDownloads(): LiveData<List<DownloadFileInfo>> {
        // Takes no arguments, and every recomputation reuses this one query object, so call does
        // not release it.
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM downloads ORDER BY id DESC", 0)
        // false runs the Callable outside a transaction.
        return __db.invalidationTracker.createLiveData(
            arrayOf("downloads"),
            false,
            object : Callable<List<DownloadFileInfo>?> {
                @Throws(Exception::class)
                override fun call(): List<DownloadFileInfo> {
                    // The cursor is closed in finally even when mapping a row throws.
                    val _cursor: Cursor = query(__db, _statement, false, null)
                    try {
                        // Column positions are looked up by name on each run.
                        // getColumnIndexOrThrow throws if a column is absent, so a schema mismatch
                        // fails here instead of yielding misread data.
                        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
                        val _cursorIndexOfMimeType: Int =
                            getColumnIndexOrThrow(_cursor, "mimeType")
                        val _cursorIndexOfRoot: Int =
                            getColumnIndexOrThrow(_cursor, "root")
                        val _cursorIndexOfName: Int =
                            getColumnIndexOrThrow(_cursor, "name")
                        val _cursorIndexOfSize: Int =
                            getColumnIndexOrThrow(_cursor, "size")
                        val _cursorIndexOfResumable: Int =
                            getColumnIndexOrThrow(_cursor, "resumable")
                        val _cursorIndexOfStartTime: Int =
                            getColumnIndexOrThrow(_cursor, "startTime")
                        val _cursorIndexOfState: Int =
                            getColumnIndexOrThrow(_cursor, "state")
                        // Presized to the row count.
                        val _result: MutableList<DownloadFileInfo> =
                            ArrayList<DownloadFileInfo>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _item: DownloadFileInfo
                            val _tmpId: Long
                            _tmpId = _cursor.getLong(_cursorIndexOfId)
                            // Nullable text columns are checked with isNull first, so SQL NULL
                            // becomes Kotlin null.
                            val _tmpUrl: String?
                            if (_cursor.isNull(_cursorIndexOfUrl)) {
                                _tmpUrl = null
                            } else {
                                _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                            }
                            val _tmpMimeType: String?
                            if (_cursor.isNull(_cursorIndexOfMimeType)) {
                                _tmpMimeType = null
                            } else {
                                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType)
                            }
                            val _tmpRoot: Uri?
                            val _tmp: String?
                            if (_cursor.isNull(_cursorIndexOfRoot)) {
                                _tmp = null
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfRoot)
                            }
                            // The converter turns the stored text, or null, back into a Uri.
                            _tmpRoot = __uriConverter.uriFromString(_tmp)
                            val _tmpName: String?
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName)
                            }
                            val _tmpSize: Long
                            _tmpSize = _cursor.getLong(_cursorIndexOfSize)
                            val _tmpResumable: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _cursor.getInt(_cursorIndexOfResumable)
                            // Any nonzero value reads as true, for example 1 or 2; only 0 is
                            // false.
                            _tmpResumable = _tmp_1 != 0
                            val _tmpStartTime: Long
                            _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime)
                            val _tmpState: Int
                            _tmpState = _cursor.getInt(_cursorIndexOfState)
                            // mimeType and root go through !!, so each row must hold a mimeType
                            // and a root the converter turns into a non-null Uri. Otherwise a
                            // NullPointerException ends the whole load.
                            _item = DownloadFileInfo(
                                _tmpId,
                                _tmpUrl,
                                _tmpMimeType!!,
                                _tmpRoot!!,
                                _tmpName,
                                _tmpSize,
                                _tmpResumable,
                                _tmpStartTime,
                                _tmpState
                            )
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                    }
                }

                // The pooled query is released only when this Callable is finalized, because call
                // may run many times during the LiveData's life.
                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    /**
     * Returns the id reported by insertAndReturnId; for an item with id 0 this is the id of the
     * newly inserted row.
     */
    override fun insertDownload(item: DownloadFileInfo): Long {
        // Room's guard, run before any database work, that throws when this blocking call is made
        // inside a suspending transaction it cannot join.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _result: Long = __insertionAdapterOfDownloadFileInfo.insertAndReturnId(item)
            // If insertAndReturnId throws, this line is skipped and endTransaction rolls the
            // insert back.
            __db.setTransactionSuccessful()
            return _result
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * The adapter's count of affected rows is ignored, so deleting an item whose id has no row
     * does nothing and reports nothing.
     */
    override fun deleteDownload(item: DownloadFileInfo) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __deletionAdapterOfDownloadFileInfo.handle(item)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Overwrites every column of the row whose id equals item.id; with no matching row, nothing
     * changes and no error is raised.
     */
    override fun updateDownload(item: DownloadFileInfo) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __updateAdapterOfDownloadFileInfo.handle(item)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun resetStates() {
        __db.assertNotSuspendingTransaction()
        // Acquired before the transaction and released in finally after it ends, so the compiled
        // statement is available to the next call.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfResetStates.acquire()
        __db.beginTransaction()
        try {
            // The affected-row count is discarded; with no rows in state 0, nothing changes.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfResetStates.release(_stmt)
        }
    }

    /**
     * Runs synchronously on the calling thread, and, unlike getAllDownloads, releases its query
     * before returning.
     */
    override fun getDownloadById(id: Long): DownloadFileInfo? {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("select * from downloads where id = ?", 1)
        _statement.bindLong(1, id)
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfMimeType: Int =
                getColumnIndexOrThrow(_cursor, "mimeType")
            val _cursorIndexOfRoot: Int = getColumnIndexOrThrow(_cursor, "root")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfSize: Int = getColumnIndexOrThrow(_cursor, "size")
            val _cursorIndexOfResumable: Int =
                getColumnIndexOrThrow(_cursor, "resumable")
            val _cursorIndexOfStartTime: Int =
                getColumnIndexOrThrow(_cursor, "startTime")
            val _cursorIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
            val _result: DownloadFileInfo?
            if (_cursor.moveToFirst()) {
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                val _tmpMimeType: String?
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType)
                }
                val _tmpRoot: Uri?
                val _tmp: String?
                if (_cursor.isNull(_cursorIndexOfRoot)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfRoot)
                }
                _tmpRoot = __uriConverter.uriFromString(_tmp)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpSize: Long
                _tmpSize = _cursor.getLong(_cursorIndexOfSize)
                val _tmpResumable: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfResumable)
                _tmpResumable = _tmp_1 != 0
                val _tmpStartTime: Long
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime)
                val _tmpState: Int
                _tmpState = _cursor.getInt(_cursorIndexOfState)
                // The same !! rule as the list applies: a matching row with a null mimeType, or
                // with a root the converter maps to null, throws instead of returning null.
                _result = DownloadFileInfo(
                    _tmpId, _tmpUrl,
                    _tmpMimeType!!, _tmpRoot!!, _tmpName, _tmpSize, _tmpResumable, _tmpStartTime,
                    _tmpState
                )
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor and the pooled query are both freed on every path, including when mapping
            // throws.
            _cursor.close()
            _statement.release()
        }
    }
}
