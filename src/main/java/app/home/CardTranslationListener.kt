/*
 * Lifts the home search card on each animation frame by the animator's current float value,
 * negated, so a value of 120 gives translationY -120.
 */
package app.home

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import com.calvetec.browser.R
import com.calvetec.browser.ui.fragment.HomeFragment

class CardTranslationListener(private val fragment: HomeFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatorValue = animation.animatedValue as Float
        fragment.requireView().findViewById<CardView>(R.id.etContainer).translationY = -1 * animatorValue
    }
}
