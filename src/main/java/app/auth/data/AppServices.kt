package app.auth.data

import app.download.db.DownloadDao
import app.remote.SearchSuggestApi
import com.calvetec.browser.foss.database.AppDatabase

/**
 * Bundles the remote API client, local database and downloads DAO.
 */
class AppServices(
    val apiService: SearchSuggestApi,
    var database: AppDatabase,
    val downloadsDao: DownloadDao
)
