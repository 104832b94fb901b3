package app.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.calvetec.browser.ui.fragment.HomeViewModel
import app.db.entity.Bookmark

/**
 * Launchable as a coroutine body (BuildersKt.launch from Java, as the compiled suspend lambda it
 * stands for, whose trailing Continuation argument is the unused completion); Kotlin callers may
 * call run() directly.
 */
class DeleteBookmarkCoroutine @JvmOverloads constructor(
    private val viewModel: HomeViewModel,
    private val bookmark: Bookmark,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // No list reload follows here, unlike the history and download deletes.
        viewModel.repository.database.bookmarkDao()
            .delete(bookmark)
    }
}
