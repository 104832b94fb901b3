package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the History table: a visited page and the time of the visit in epoch milliseconds.
 */
@Entity(tableName = "History")
class HistoryEntity(
    @JvmField val title: String?,
    @JvmField val url: String?,
    @JvmField val time: Long
) {
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Int = 0
}
