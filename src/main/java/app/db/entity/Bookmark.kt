package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the Bookmark table (title, url, id). The id is 0 until Room assigns one on insert;
 * BookmarkRoomDao sets it after construction when reading rows back.
 */
@Entity(tableName = "Bookmark")
class Bookmark(
    @JvmField val title: String?,
    @JvmField val url: String?
) {
    @PrimaryKey(autoGenerate = true)
    @JvmField
    var id: Int = 0
}
