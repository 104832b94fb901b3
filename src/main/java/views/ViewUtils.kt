package views

import android.util.TypedValue
import android.view.View

/**
 * Visibility helpers for views. hide() takes the view out of the layout (GONE); fadeOut() animates
 * the alpha to 0 and then hides it.
 */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun fadeOut(view: View) {
        view.animate().alpha(0f)
            .setDuration(view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .withEndAction {
                view.visibility = View.GONE
                // Back to opaque, so a later show() brings the view back fully visible.
                view.alpha = 1f
            }
            .start()
    }

    /** Gives the view the theme's borderless touch ripple as its background. */
    @JvmStatic
    fun applyRipple(view: View) {
        val value = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
        view.setBackgroundResource(value.resourceId)
    }
}
