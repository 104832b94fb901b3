/*
 * Handles back presses in the normal-file picker. With the search layout visible, back clears and
 * hides search, restores the search bar and calls requestStoragePermission. Otherwise it finishes
 * the activity.
 */
package app.callbacks

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import extensions.hideKeyboard
import com.example.fileexplorer.activity.NormalFilePickActivity

class NormalFileBackCallback(private val activity: NormalFilePickActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(activity.activityNormalFilePickBinding) {
            if (searchLayout.isVisible) {
                // An empty list is passed to applySortAndRefresh, without scrolling to the top,
                // before the search views are hidden.
                activity.applySortAndRefresh(mutableListOf(), scrollTop = false)
                searchLayout.visibility = View.GONE
                searchBar.visibility = View.VISIBLE
                etSearch.text.clear()
                etSearch.clearFocus()
                etSearch.hideKeyboard()
                activity.requestStoragePermission()
            } else {
                activity.finish()
            }
        }
    }
}
