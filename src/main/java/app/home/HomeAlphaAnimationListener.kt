/*
 * On each animation frame, lifts the search card by the animated value and sets several alphas
 * from it. The include, contentsINeedToShow and the host activity's top bar take the negated
 * value, and browserModeIv takes the value itself.
 */
package app.home

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvetec.browser.R
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.fragment.HomeFragment

class HomeAlphaAnimationListener(private val fragment: HomeFragment) : ValueAnimator.AnimatorUpdateListener {
    
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatorValue = animation.animatedValue as Float
        fragment.requireView().findViewById<CardView>(R.id.etContainer).translationY = -1 * animatorValue
        fragment.requireView().findViewById<ConstraintLayout>(R.id.include).alpha = -1 * animatorValue
        fragment.requireView()
            .findViewById<ConstraintLayout>(R.id.contentsINeedToShow).alpha =
            -1 * animatorValue
        // The sign here is the opposite of the other views, so a value of 0.8 gives this view 0.8
        // and the others -0.8.
        fragment.requireView().findViewById<LinearLayout>(R.id.browserModeIv).alpha = 1 * animatorValue
        (fragment.activity as NewBrowserActivity).binding.topBar.alpha = -1 * animatorValue
    }
}
