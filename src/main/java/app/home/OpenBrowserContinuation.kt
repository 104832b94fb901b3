/*
 * Suspend function object that records a recent search by inserting the title and URL through the
 * hosting NewBrowserActivity's item DAO. Any exception is printed and swallowed, including a
 * failed cast when the fragment has no such host.
 */
package app.home

import app.db.entity.RecentSearch
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.fragment.HomeFragment
import kotlinx.coroutines.CoroutineScope

class OpenBrowserContinuation(
    private val homeFragment: HomeFragment,
    private val url: String,
    private val title: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            (homeFragment.activity as NewBrowserActivity)
                .database.itemDao()
                .insert(RecentSearch(title, url))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
