/*
 * Declares the Room access points for the downloads table: a live list ordered by descending id, a
 * lookup by id, an insert that replaces on conflict, an update, a delete, a bulk state change and
 * a helper that rewrites a row's root.
 */
package app.download.db

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.calvetec.browser.data.model.download.DownloadFileInfo

@Dao
interface DownloadDao {
    @Query("SELECT * FROM downloads ORDER BY id DESC")
    fun getAllDownloads(): LiveData<List<DownloadFileInfo>>

    /**
     * Returns null when no row has the given id.
     */
    @Query("select * from downloads where id = :id")
    fun getDownloadById(id: Long): DownloadFileInfo?

    @Update
    fun updateDownload(item: DownloadFileInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDownload(item: DownloadFileInfo): Long

    @Delete
    fun deleteDownload(item: DownloadFileInfo)

    // Downloads still in state 0 are marked with state 516
    @Query("update downloads set state = 516 where state = 0")
    fun resetStates()

    // Clears the stored root of the download and saves it
    fun resetDownload(info: DownloadFileInfo) {
        // copy keeps the id and every other field, so the update matches the same row and changes
        // only root.
        updateDownload(info.copy(root = Uri.parse("")))
    }
}
