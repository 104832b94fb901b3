/*
 * Deletes download rows by id alone. Room binds each entity's id into the single placeholder, so
 * other fields are ignored, and an id with no row deletes nothing.
 */
package app.download.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

import com.calvetec.browser.data.model.download.DownloadFileInfo

class DownloadDeleteAdapter  (database: RoomDatabase) : EntityDeletionOrUpdateAdapter<DownloadFileInfo>(database) {
    override fun createQuery(): String {
        return "DELETE FROM `downloads` WHERE `id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: DownloadFileInfo) {
        statement.bindLong(1,entity.id)
    }

}
