/*
 * Keeps the WhatsApp list and empty view in step with the adapter after each full data change. A
 * zero item count shows the empty view and hides the list.
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.fileexplorer.activity.WhatsappActivity

class WhatsappAdapterObserver(private val activity: WhatsappActivity) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        // A null fileAdapter compares as null, not 0, so the list is shown.
        if (activity.fileAdapter?.itemCount == 0) {
            activity.activityWhatsappFeBinding.listView.visibility = View.GONE
            activity.activityWhatsappFeBinding.emptyView.visibility = View.VISIBLE
        } else {
            activity.activityWhatsappFeBinding.listView.visibility = View.VISIBLE
            activity.activityWhatsappFeBinding.emptyView.visibility = View.GONE
        }
    }
}
