/*
 * Binds each open tab to a row of a list-diffing RecyclerView adapter. Submitted lists are matched
 * by tab instance, each row is filled from the tab's entity, and its two click targets lead to
 * onSelected or to callbacks.onTabRemoved.
 */
package app.browser

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.browser.R

/**
 * The tab manager's list: one row per open tab with its thumbnail and title. A tap on the row
 * brings the tab to the front; the close button hands it to [callbacks] (onTabRemoved).
 */
class TabViewAdapter(
    @JvmField val callbacks: BrowserChromeCallbacks,
    private val onSelected: (TabView) -> Unit,
) : ListAdapter<TabView, TabViewAdapter.Holder>(SAME_TAB) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val title: TextView = view.findViewById(R.id.title)
        val closeButton: ImageView = view.findViewById(R.id.closeButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_tab_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tab = getItem(position)
        val entity = tab.entity
        // A null or blank name falls back to the entity path, so an untitled tab shows its
        // address.
        holder.title.text = if (entity.name.isNullOrBlank()) entity.path else entity.name
        val thumbnail = entity.thumbNail
        if (thumbnail.isNullOrEmpty()) {
            holder.icon.setImageResource(android.R.drawable.ic_menu_gallery)
        } else {
            // The thumbnail is held as Base64 text; if the decoded bytes are no image,
            // decodeByteArray returns null and the icon is left empty.
            val bytes = Base64.decode(thumbnail, Base64.NO_WRAP)
            holder.icon.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
        holder.closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        // Both listeners are set again on every bind, because a recycled holder would otherwise
        // still act on the tab it showed before.
        holder.itemView.setOnClickListener { onSelected(tab) }
        holder.closeButton.setOnClickListener { callbacks.onTabRemoved(tab) }
    }

    private companion object {
        val SAME_TAB = object : DiffUtil.ItemCallback<TabView>() {
            override fun areItemsTheSame(oldItem: TabView, newItem: TabView) = oldItem === newItem
            // Always false, so each submitted list rebinds every row whose tab instance is kept,
            // and changes to that tab's entity reach the screen.
            override fun areContentsTheSame(oldItem: TabView, newItem: TabView) = false
        }
    }
}
