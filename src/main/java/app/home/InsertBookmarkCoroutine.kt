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
class InsertBookmarkCoroutine @JvmOverloads constructor(
    private val viewModel: HomeViewModel,
    private val title: String,
    private val url: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Stores url and title exactly as given; nothing is normalised here.
        val entity = Bookmark(title, url)
        val dao = viewModel.repository.database.bookmarkDao()
        dao.insert(entity)
    }
}
