package com.example.fileexplorer.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import entity.FileEntity

/**
 * The store of files FileObserverService saw being created, read back by ObservedFilesActivity.
 * One process-wide instance is handed out by [provider].
 */
class FileDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION) {

    private val dao = FileDao()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`path` TEXT PRIMARY KEY NOT NULL, `addedAt` INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS `files`")
        onCreate(db)
    }

    fun fileDao(): FileDao = dao

    /** Reads and writes the `files` table; a path seen twice keeps one row with the later time. */
    inner class FileDao {
        /** Every stored file, newest first. */
        fun getAll(): List<FileEntity> {
            val list = ArrayList<FileEntity>()
            readableDatabase.query("files", arrayOf("path", "addedAt"), null, null, null, null, "addedAt DESC")
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        list.add(FileEntity(cursor.getString(0), cursor.getLong(1)))
                    }
                }
            return list
        }

        fun insert(entity: FileEntity) {
            val values = ContentValues()
            values.put("path", entity.path)
            values.put("addedAt", entity.addedAt)
            writableDatabase.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        fun delete(path: String) {
            writableDatabase.delete("files", "path = ?", arrayOf(path))
        }
    }

    /** Hands out the single FileDatabase of the process. */
    class Provider {
        @Volatile
        private var instance: FileDatabase? = null

        fun fileDao(context: Context): FileDatabase {
            return instance ?: synchronized(this) {
                instance ?: FileDatabase(context).also { instance = it }
            }
        }
    }

    companion object {
        const val DATABASE_NAME = "observed_files.db"
        const val DATABASE_VERSION = 1

        @JvmField
        val provider = Provider()
    }
}
