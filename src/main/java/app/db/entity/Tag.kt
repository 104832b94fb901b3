package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Listed in AppDatabase's entities, but no DAO or caller uses it; only the key is known.
 */
@Entity(tableName = "Tag")
class Tag(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int = 0
)
