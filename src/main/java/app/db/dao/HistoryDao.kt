/*
 * Room DAO for the History table: an observable listing by descending id, single-row insert and
 * delete, and a clear-all query.
 */
package app.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.entity.HistoryEntity

@Dao
interface HistoryDao {

    @Query("SELECT * FROM History ORDER BY id DESC")
    fun observeAll(): LiveData<List<HistoryEntity>>

    @Delete
    fun delete(historyEntity: HistoryEntity)

    /**
     * REPLACE overwrites any existing row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: HistoryEntity)

    @Query("Delete FROM History")
    fun deleteAll()

}
