@file:JvmName("ViewUtils")

package extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Same as [show]; some screens call it by this name. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its space in the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Closes the soft keyboard that this view has open. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Focuses this view and opens the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Puts the drawable [resId] into [view] (the menu grid's icons). */
fun setIcon(view: ImageView, resId: Int) {
    view.setImageResource(resId)
}
