package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the RecentSearch table. The id is never set by the app, so every insert adds a row.
 */
@Entity(tableName = "RecentSearch")
class RecentSearch(
    @JvmField val title: String?,
    @JvmField val url: String?
) {
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val id: Int = 0
}
