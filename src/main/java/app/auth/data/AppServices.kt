package app.auth.data

import app.download.db.DownloadDao
import app.remote.ApiService
import com.calvetec.browser.foss.database.AppDatabase

/**
 * Bundles the remote API client, local database and downloads DAO.
 */
class AppServices(
    val apiService: ApiService,
    var database: AppDatabase,
    val downloadsDao: DownloadDao
)
