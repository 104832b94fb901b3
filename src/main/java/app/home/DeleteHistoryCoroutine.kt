package app.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.calvetec.browser.ui.fragment.HomeViewModel
import app.db.entity.HistoryEntity

/**
 * Launchable as a coroutine body (BuildersKt.launch from Java, as the compiled suspend lambda it
 * stands for, whose trailing Continuation argument is the unused completion); Kotlin callers may
 * call run() directly.
 */
class DeleteHistoryCoroutine @JvmOverloads constructor(
    private val viewModel: HomeViewModel,
    private val history: HistoryEntity,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.repository.database.historyDao()
            .delete(history)
        // The observed Room LiveData re-emits without the removed entry by itself.
        viewModel.history
    }
}
