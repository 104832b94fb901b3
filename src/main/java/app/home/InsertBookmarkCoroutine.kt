package app.home

import com.calvetec.browser.ui.fragment.HomeViewModel
import app.db.entity.Bookmark

class InsertBookmarkCoroutine(private val viewModel: HomeViewModel, private val title: String, private val url: String) {
    suspend fun run() {
        // Stores url and title exactly as given; nothing is normalised here.
        val entity = Bookmark(title, url)
        val dao = viewModel.repository.database.bookmarkDao()
        dao.insert(entity)
    }
}
