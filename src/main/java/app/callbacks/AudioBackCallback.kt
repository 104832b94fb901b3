/*
 * Handles back presses in the audio picker. While the search layout is visible, back leaves search
 * mode and restores the search bar instead of closing. Otherwise it finishes the activity.
 */
package app.callbacks

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import extensions.hideKeyboard
import com.example.fileexplorer.activity.AudioPickActivity

class AudioBackCallback(private val activity: AudioPickActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(activity.activityAudioPickBinding) {
            if (searchLayout.isVisible) {
                // An empty, non-search list goes to applySortAndDisplay before the search views
                // are hidden and loadAudioFiles is called.
                activity.applySortAndDisplay(ArrayList(), isSearchList = false)
                searchLayout.visibility = View.GONE
                searchBar.visibility = View.VISIBLE
                etSearch.text.clear()
                etSearch.clearFocus()
                etSearch.hideKeyboard()
                activity.loadAudioFiles()
            } else {
                activity.finish()
            }
        }
    }
}
