/*
 * Shows a grid of quick-access site tiles, each with a brand name and a favicon fetched by its
 * url. Tiles flagged isMore show a fixed "More" label and icon instead. Whether a tile's delete
 * icon shows comes from its isDeleteEnabled flag. enableDeleteMode and disableDeleteMode set that
 * flag for a range of items, then rebind those items through notifyItemChanged. Taps on a tile and
 * on its delete icon go to click-listener objects that receive this adapter and the position at
 * bind time.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import extensions.hide
import extensions.show
import com.calvetec.browser.R
import com.calvetec.browser.data.model.others.QuickAccessObjects
import com.bumptech.glide.Glide

class QuickAccessAdapter(
    private val context: Context,
    @JvmField val items: ArrayList<QuickAccessObjects>,
    @JvmField val listener: QuickAccessListener,
    @JvmField val spanCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The range runs up to the last index, items.size - 1. Any index that throws is logged and skipped,
     * so one bad index does not stop the rest from being marked. Example: with startPosition 2 and
     * 5 items, indexes 2 to 4 are tried.
     */
    fun enableDeleteMode(view: RecyclerView, startPosition: Int) {
        for (i in startPosition until items.size) {
            try {
                items[i].isDeleteEnabled = true
                notifyItemChanged(i)
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
        }
    }

    /**
     * Mirrors enableDeleteMode: same range and the same skip-on-exception behaviour,
     * clearing the flag instead.
     */
    fun disableDeleteMode(view: RecyclerView, startPosition: Int) {
        for (i in startPosition until items.size) {
            try {
                items[i].isDeleteEnabled = false
                notifyItemChanged(i)
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
        }
    }

    /**
     * Looks up the tile's four views once per inflated row, so every later bind reuses them.
     */
    class QuickAccessViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: LinearLayout = view.findViewById(R.id.main)
        val nameView: TextView = view.findViewById(R.id.tv_item_name)
        val logoView: ImageView = view.findViewById(R.id.im_logo)
        val deleteIcon: ImageView = view.findViewById(R.id.im_del_icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the constructor's context and attachToRoot false, which leaves
        // RecyclerView to attach the row.
        val view = LayoutInflater.from(context).inflate(R.layout.item_home_site, parent, false)
        return QuickAccessViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuickAccessViewHolder).apply {
            val model = items[position]
            if (!model.isMore) {
                // The tile's url goes into the domain parameter as is, with a 128 pixel size
                // requested.
                Glide.with(logoView)
                    .load("https://www.google.com/s2/favicons?domain=${model.url}&sz=128")
                    .fitCenter().into(logoView)
                nameView.text = model.brand
                rootView.setOnClickListener(HolderPositionClickListener(this@QuickAccessAdapter, holder, position))
            } else {
                nameView.text = "More"
                logoView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_more))
                // The More tile never shows a delete icon. The second isMore check below also
                // skips it, so the delete flag has no effect on this tile.
                deleteIcon.visibility = View.GONE
                rootView.setOnClickListener(HolderClickListener(this@QuickAccessAdapter, holder, position))
            }
            if (!model.isMore) {
                if (model.isDeleteEnabled) {
                    // Both branches set visibility, so a recycled holder never keeps the delete
                    // icon of the tile it showed before.
                    deleteIcon.show()
                    // Reports the bind-time position less spanCount, the number of default tiles in
                    // front, so the listener gets the index among the custom links.
                    deleteIcon.setOnClickListener(IndexedClickListener(this@QuickAccessAdapter, position))
                } else {
                    deleteIcon.hide()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface QuickAccessListener {
        fun onItemsChanged(
            holder: QuickAccessViewHolder,
            position: Int,
            items: List<QuickAccessObjects>
        )

        fun onItemRemoved(position: Int)
        fun onItemBound(holder: QuickAccessViewHolder, items: List<QuickAccessObjects>)
    }
}
