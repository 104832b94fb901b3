package app.home

import com.calvetec.browser.ui.fragment.HomeViewModel
import app.db.entity.Bookmark

class DeleteBookmarkCoroutine(private val viewModel: HomeViewModel, private val bookmark: Bookmark) {
    suspend fun run() {
        // No list reload follows here, unlike the history and download deletes.
        viewModel.repository.database.bookmarkDao()
            .delete(bookmark)
    }
}
