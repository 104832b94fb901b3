/*
 * Supplies the reusable SQL statement that deletes every row of the downloads table.
 */
package app.download.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class DeleteAllStatement (database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String {
        return "Delete FROM downloads"
    }

}
