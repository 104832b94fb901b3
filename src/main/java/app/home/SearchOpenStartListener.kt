/*
 * Listener for the start of the search-open animation. It hides the gradient content, the footer
 * and a cached card, clears the search text and focus, and shows the top and bottom views. It then
 * starts a separate 0-to-1 float animator whose frames SearchAlphaListener applies as alpha, and
 * SearchOpenEndListener completes the transition.
 */
package app.home

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvetec.browser.ui.fragment.HomeFragment
import views.ViewUtils

class SearchOpenStartListener(private val homeFragment: HomeFragment) : Animator.AnimatorListener {
    
    override fun onAnimationStart(animation: Animator) {
        val binding = homeFragment.binding
        val topGradient = binding.content
        ViewUtils.hide(topGradient)
        val searchText = binding.includeBinding.searchInput
        // The text is cleared through a post, so it runs after the current work on the view's
        // queue, while clearFocus below takes effect immediately.
        searchText.post { searchText.setText("") }
        searchText.clearFocus()
        val trendingLayout = binding.footerLeft
        ViewUtils.hide(trendingLayout)
        val card = homeFragment.getCachedView(2131362587) as CardView
        card.visibility = View.GONE
        val topView = homeFragment.getCachedView(2131363172) as ConstraintLayout
        // The top and bottom views become visible before the fade begins at alpha 0. This way they
        // fade in instead of appearing at once.
        ViewUtils.show(topView)
        val bottomView = homeFragment.getCachedView(2131362020) as ConstraintLayout
        ViewUtils.show(bottomView)
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = homeFragment.animationDuration
            addUpdateListener(SearchAlphaListener(homeFragment))
        }
        valueAnimator.start()
        // The field stays focusable while opening, so it can take focus when the open
        // animation ends.
        val searchField = binding.includeBinding.searchInput
        searchField.apply {
            isFocusableInTouchMode = true
            isFocusable = true
        }
    }
    
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
