/*
 * Filters the activity's fileList by case-insensitive title on each text change. It toggles the
 * second list, the empty text and the back button, then hands the result to applySortAndRefresh
 * without scrolling to the top.
 */
package app.callbacks

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.ProgressLayoutBinding
import com.example.fileexplorer.activity.NormalFilePickActivity

class NormalFileSearchWatcher(
    private val activity: NormalFilePickActivity,
    private val binding: ProgressLayoutBinding,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val allFiles = activity.fileList
        // An empty query restores the whole fileList and hides the back button. The empty text
        // shows only when fileList itself is empty.
        if (s.isNullOrEmpty()) {
            if (allFiles.isEmpty()) {
                binding.secondList.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            } else {
                binding.secondList.visibility = View.VISIBLE
                binding.emptyText.visibility = View.GONE
            }
            binding.backButton.visibility = View.GONE
            activity.applySortAndRefresh(allFiles, scrollTop = false)
        } else {
            // Null entries and entries with a null or empty title are dropped. The !! calls run
            // only after the safe-call check passes, so "pdf" matches "Report.PDF".
            val filtered = allFiles.filter {
                !it?.title.isNullOrEmpty() && it!!.title!!.lowercase()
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
            activity.applySortAndRefresh(filtered, scrollTop = false)
        }
    }
}
