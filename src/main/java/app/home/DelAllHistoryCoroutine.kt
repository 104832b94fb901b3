package app.home

import com.calvetec.browser.ui.fragment.HomeViewModel

class DelAllHistoryCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() {
        viewModel.repository.database.historyDao()
            .deleteAll()
        // Reloads history only after the delete returns, so the reload reflects it.
        viewModel.history
    }
}
