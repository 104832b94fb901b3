package app.home

import com.calvetec.browser.ui.fragment.HomeViewModel
import app.db.entity.HistoryEntity

class DeleteHistoryCoroutine(private val viewModel: HomeViewModel, private val history: HistoryEntity) {
    suspend fun run() {
        viewModel.repository.database.historyDao()
            .delete(history)
        // Reloads only after the delete completes, so the removed entry is gone.
        viewModel.history
    }
}
