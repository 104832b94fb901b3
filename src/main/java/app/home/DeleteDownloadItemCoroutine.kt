/*
 * Deletes one download record through the repository's downloads DAO; run suspends, so it must be
 * called from a coroutine.
 */
package app.home

import com.calvetec.browser.data.model.download.DownloadFileInfo
import com.calvetec.browser.ui.fragment.HomeViewModel

class DeleteDownloadItemCoroutine(private val viewModel: HomeViewModel, private val downloadFileInfo: DownloadFileInfo) {
    suspend fun run() {
        viewModel.repository.downloadsDao.deleteDownload(downloadFileInfo)
        viewModel.downloads
    }
}
