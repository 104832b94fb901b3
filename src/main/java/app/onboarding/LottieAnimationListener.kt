/*
 * When the observed animation ends, hides the second animation, reveals the first animation and
 * the third layout, and starts the first animation. Start, cancel and repeat events are ignored.
 */
package app.onboarding

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import com.calvetec.browser.ui.onboarding.SplashActivity

class LottieAnimationListener(
    private val activity: SplashActivity,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        activity.binding.secondAnimation.visibility = View.GONE
        activity.binding.firstAnimation.visibility = View.VISIBLE
        activity.binding.thirdLayout.visibility = View.VISIBLE
        activity.binding.firstAnimation.playAnimation()
        // The restart mode is set after playback has already begun.
        activity.binding.firstAnimation.repeatMode = ValueAnimator.RESTART
    }

    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
}
