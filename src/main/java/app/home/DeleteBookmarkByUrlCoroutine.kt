package app.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.calvetec.browser.ui.fragment.HomeViewModel

/**
 * Launchable as a coroutine body (BuildersKt.launch from Java, as the compiled suspend lambda it
 * stands for, whose trailing Continuation argument is the unused completion); Kotlin callers may
 * call run() directly.
 */
class DeleteBookmarkByUrlCoroutine @JvmOverloads constructor(
    private val viewModel: HomeViewModel,
    private val url: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val dao = viewModel.repository.database.bookmarkDao()
        // Deletes by URL alone, so callers need no Bookmark entity to remove one.
        dao.deleteByUrl(url)
    }
}
