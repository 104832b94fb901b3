package app.home

import com.calvetec.browser.ui.fragment.HomeViewModel

/**
 * Writes the bookmark count for url into tabIndex; postValue allows calling from a background
 * thread.
 */
class CheckBookmarkCoroutine(private val viewModel: HomeViewModel, private val url: String) {
    suspend fun run() {
        viewModel.tabIndex.postValue(viewModel.repository.database.bookmarkDao().countByUrl(url))
    }
}
