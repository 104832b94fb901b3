/*
 * Clickable text span that runs its callback on click and draws its text underlined in a set
 * color.
 */
package app.net

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLink(
    val color: Int,
    val action: () -> Unit,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Runs first so the color and underline set below override its defaults.
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }
}
