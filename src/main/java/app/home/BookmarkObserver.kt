/*
 * Observer that switches a bookmark screen between its empty-state header and its list. A null or
 * empty list shows the header and hides the recycler. A non-empty list hides the header, shows the
 * recycler and replaces its adapter with a new HistoryAdapter over the bookmarks.
 */
package app.home

import androidx.lifecycle.Observer
import app.binding.SettingsListBinding
import app.db.entity.Bookmark
import app.history.HistoryAdapter
import views.ViewUtils
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.fragment.BookmarkFragment

class BookmarkObserver(
    private val binding: SettingsListBinding,
    private val fragment: BookmarkFragment
) : Observer<List<Bookmark>?> {
    
    override fun onChanged(value: List<Bookmark>?) {
        if (value == null || value.isEmpty()) {
            ViewUtils.show(binding.headerBinding.rootLayout)
            ViewUtils.hide(binding.recyclerView)
        } else {
            ViewUtils.hide(binding.headerBinding.rootLayout)
            ViewUtils.show(binding.recyclerView)
            val browserActivity = fragment.activity as NewBrowserActivity
            binding.recyclerView.adapter = HistoryAdapter(value, fragment, browserActivity)
        }
    }
}
