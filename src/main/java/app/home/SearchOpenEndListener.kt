/*
 * Listener run when the search-open animation ends. It fades out the top view, hides the bottom
 * view and focuses the search input with the cursor at the end. It shows the trending layout only
 * when the fragment has trending search enabled.
 */
package app.home

import android.animation.Animator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import views.ViewUtils
import com.calvetec.browser.ui.fragment.HomeFragment

class SearchOpenEndListener(private val homeFragment: HomeFragment) : Animator.AnimatorListener {
    
    override fun onAnimationEnd(animation: Animator) {
        val topView = homeFragment.getCachedView(2131363172) as ConstraintLayout
        ViewUtils.fadeOut(topView)
        val bottomView = homeFragment.getCachedView(2131362020) as ConstraintLayout
        ViewUtils.hide(bottomView)
        val binding = homeFragment.binding
        // The field stayed focusable while opening, so it takes focus here.
        binding.includeBinding.searchInput.requestFocus()
        val searchText = binding.includeBinding.searchInput
        // Posting runs the selection after work already queued on the view, such as the
        // setText("") posted at animation start. Null or empty text puts the cursor at 0.
        searchText.post { searchText.setSelection(searchText.text?.length ?: 0) }
        if (homeFragment.trendingSearchEnabled) {
            val trendingLayout = homeFragment.getCachedView(2131363184) as LinearLayout
            ViewUtils.show(trendingLayout)
        }
    }
    
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
