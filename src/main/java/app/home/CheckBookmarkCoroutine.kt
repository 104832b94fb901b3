/*
 * Counts stored bookmarks whose url equals the given one and posts that count to the view model's
 * tabIndex; invoke lets a coroutine launcher run it and just delegates to run.
 */
package app.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.calvetec.browser.ui.fragment.HomeViewModel

class CheckBookmarkCoroutine @JvmOverloads constructor(
    private val viewModel: HomeViewModel,
    private val url: String,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.tabIndex.postValue(viewModel.repository.database.bookmarkDao().countByUrl(url))
    }
}
