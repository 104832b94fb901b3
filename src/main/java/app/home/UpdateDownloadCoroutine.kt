/*
 * Writes the new state into the given download object itself, then saves that object through the
 * downloads DAO.
 */
package app.home

import com.calvetec.browser.data.model.download.DownloadFileInfo
import com.calvetec.browser.ui.fragment.HomeViewModel

class UpdateDownloadCoroutine(
    private val info: DownloadFileInfo,
    private val state: Int,
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        info.state = state
        viewModel.repository.downloadsDao.updateDownload(info)
    }
}
