/*
 * Supplies the reusable SQL that sets state to 516 on every downloads row whose state is 0.
 */
package app.download.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ResetStateStatement(database: RoomDatabase) : SharedSQLiteStatement(database)  {

    override fun createQuery(): String {
        return "update downloads set state = 516 where state = 0"
    }
}
