/*
 * Passes the whole current text to the listener after each edit; the before and during change
 * callbacks do nothing.
 */
package app.net

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(val listener: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        listener.invoke(editable.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
