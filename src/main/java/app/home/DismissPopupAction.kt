/*
 * No-argument function object that dismisses the given popup window when invoked.
 */
package app.home

import android.widget.PopupWindow

class DismissPopupAction(private val window: PopupWindow) : Function0<Unit> {
    
    override fun invoke() {
        window.dismiss()
    }
}
