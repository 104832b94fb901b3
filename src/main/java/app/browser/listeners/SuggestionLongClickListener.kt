/*
 * On a long press, reads two text views from the row and passes them to openSuggestion with the
 * fixed arguments 7 and false. It then clicks the menu button twice and returns true, so the press
 * counts as handled.
 */
package app.browser.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.calvetec.browser.foss.activity.NewBrowserActivity

class SuggestionLongClickListener(private val activity: NewBrowserActivity) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(adapterView: AdapterView<*>?, view: View, position: Int, id: Long): Boolean {
        val str = (view.findViewById<View>(2131363160) as TextView).text.toString()
        val charSequence = (view.findViewById<View>(2131362195) as TextView).text.toString()
        activity.openSuggestion(str, charSequence, 7, false)
        activity.menuButton!!.performClick()
        activity.menuButton!!.performClick()
        return true
    }
}
