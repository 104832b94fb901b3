/*
 * Suspend function object that records a visit by inserting a history row with the given title,
 * URL and the current wall-clock time in milliseconds.
 */
package app.home

import app.db.entity.HistoryEntity
import com.calvetec.browser.ui.fragment.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class AddHistoryContinuation(
    private val viewModel: HomeViewModel,
    private val url: String,
    private val title: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.database.historyDao()
            .insert(HistoryEntity(title, url, System.currentTimeMillis()))
    }
}
