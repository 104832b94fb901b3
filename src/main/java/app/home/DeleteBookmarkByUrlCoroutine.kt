package app.home

import com.calvetec.browser.ui.fragment.HomeViewModel

class DeleteBookmarkByUrlCoroutine(private val viewModel: HomeViewModel, private val url: String) {
    suspend fun run() {
        val dao = viewModel.repository.database.bookmarkDao()
        // Deletes by URL alone, so callers need no Bookmark entity to remove one.
        dao.deleteByUrl(url)
    }
}
