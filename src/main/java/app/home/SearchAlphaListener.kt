/*
 * Per-frame update listener for the search-open fade that applies the animator's current value as
 * alpha to three cached home-fragment views and to the activity's overlay.
 */
package app.home

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.fragment.HomeFragment

class SearchAlphaListener(private val homeFragment: HomeFragment) : ValueAnimator.AnimatorUpdateListener {
    
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast holds for float animators such as the 0-to-1 ValueAnimator built in
        // SearchOpenStartListener. At a value of 0.5, all four views are half transparent.
        val value = animation.animatedValue as Float
        val trendingLayout = homeFragment.getCachedView(2131363184) as LinearLayout
        trendingLayout.alpha = value
        // The trending list, top view, bottom view and overlay share the same alpha on every frame.
        val topView = homeFragment.getCachedView(2131363172) as ConstraintLayout
        topView.alpha = value
        val bottomView = homeFragment.getCachedView(2131362020) as ConstraintLayout
        bottomView.alpha = value
        val browserActivity = homeFragment.activity as NewBrowserActivity
        browserActivity.browserBinding().overlay.alpha = value
    }
}
