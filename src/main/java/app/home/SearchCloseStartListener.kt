/*
 * Animator listener whose only work happens at animation start, because its end, cancel and repeat
 * callbacks are empty.
 */
package app.home

import android.animation.Animator
import views.ViewUtils
import com.calvetec.browser.ui.fragment.HomeFragment

class SearchCloseStartListener(private val homeFragment: HomeFragment) : Animator.AnimatorListener {
    
    /**
     * Undoes SearchOpenStartListener by showing the gradient; the field is made focusable as well.
     */
    override fun onAnimationStart(animation: Animator) {
        val binding = homeFragment.binding
        val topGradient = binding.content
        ViewUtils.show(topGradient)
        val etSearchText = binding.includeBinding.searchInput
        // Touch-mode and normal focusability are both enabled, so the input can be focused by
        // touch as well as by keys or code.
        etSearchText.isFocusableInTouchMode = true
        etSearchText.isFocusable = true
    }
    
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
