/*
 * Room DAO for the Bookmark table; Room generates the implementation, and observeAll emits the
 * full table as LiveData, highest id first, again after each change.
 */
package app.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.Bookmark

@Dao
interface BookmarkDao {

    @Query("SELECT * FROM Bookmark ORDER BY id DESC")
    fun observeAll(): LiveData<List<Bookmark>>

    @Query("Delete FROM Bookmark where url= :url")
    fun deleteByUrl(url: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: Bookmark)

    @Delete
    fun delete(bookmark: Bookmark)

    /**
     * Returns 0 when no row has this url.
     */
    @Query("SELECT COUNT() FROM Bookmark where url= :url")
    fun countByUrl(url: String):Int

}
