package app.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.calvetec.browser.ui.fragment.HomeViewModel

/**
 * Launchable as a coroutine body (BuildersKt.launch from Java, as the compiled suspend lambda it
 * stands for, whose trailing Continuation argument is the unused completion); Kotlin callers may
 * call run() directly.
 */
class DelAllHistoryCoroutine @JvmOverloads constructor(
    private val viewModel: HomeViewModel,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.repository.database.historyDao()
            .deleteAll()
        // The history screen observes viewModel.history (Room LiveData), which re-emits the
        // emptied table by itself.
        viewModel.history
    }
}
