/*
 * Filters the activity's searchResults by case-insensitive title match on each text change and
 * hands the result to applySortAndDisplay. It also toggles the second list, the empty text and the
 * back button to match.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.SearchLayoutBinding
import com.example.fileexplorer.activity.AudioPickActivity

class AudioSearchWatcher(
    private val activity: AudioPickActivity,
    private val binding: SearchLayoutBinding,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val allFiles = activity.searchResults
        // An empty query shows the full searchResults unfiltered, flagged as not a search list,
        // and hides the back button. The empty text appears only when searchResults itself is
        // empty.
        if (s.isNullOrEmpty()) {
            if (allFiles.isEmpty()) {
                binding.secondList.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            } else {
                binding.secondList.visibility = View.VISIBLE
                binding.emptyText.visibility = View.GONE
            }
            binding.backButton.visibility = View.GONE
            activity.applySortAndDisplay(allFiles, isSearchList = false)
        } else {
            // Items with a null or empty title never match. Both sides are lowercased, so the
            // query "rock" matches the title "Rock Song".
            val filtered = allFiles.filter {
                !it.title.isNullOrEmpty() && it.title!!.lowercase()
                    .contains(s.toString().lowercase())
            }
            if (filtered.isEmpty()) {
                binding.secondList.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            } else {
                binding.secondList.visibility = View.VISIBLE
                binding.emptyText.visibility = View.GONE
            }
            binding.backButton.visibility = View.VISIBLE
            // filter returns a plain List, so the matches are copied into an ArrayList and flagged
            // as a search list.
            activity.applySortAndDisplay(ArrayList(filtered), isSearchList = true)
        }
    }
}
