package app.home

import com.calvetec.browser.ui.fragment.HomeViewModel
import v1.Bookmark

class InsertBookmarkCoroutine(private val viewModel: HomeViewModel, private val url: String, private val title: String) {
    suspend fun run() {
        // Stores url and title exactly as given; nothing is normalised here.
        val entity = Bookmark(url, title)
        val dao = viewModel.repository.database.bookmarkDao()
        dao.insert(entity)
    }
}
