/*
 * Shows tab titles in one of two row layouts, chosen once for the whole adapter by the compact
 * flag: compact rows use ItemIconTextBinding and the others use FileFilter2. getItemViewType
 * returns the code that onCreateViewHolder switches on, and onBindViewHolder then tells the
 * holders apart by class. Both layouts report taps through TabListener with the tab's string.
 * Non-compact rows also read a preference on every bind to choose between a private-mode colour
 * scheme and a default one.
 */
package app.history

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FileFilter2
import app.binding.ItemIconTextBinding
import analytics.AppFonts
import com.calvetec.browser.R

/**
 * data is a public var, so a caller that replaces or edits it must notify the adapter.
 */
internal class TabListAdapter(
    var data: ArrayList<String>,
    @JvmField internal val listeners: TabListener,
    private val compact: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val normalViewType = 1

    override fun getItemCount(): Int = data.size

    /**
     * All rows share one view type, 0 when compact and 1 otherwise.
     */
    override fun getItemViewType(position: Int): Int = if (compact) 0 else normalViewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.run {
            if (this is TextHolder) {
                val tab = data[position]
                binding.apply {
                    label.text = tab
                    icon.setOnClickListener { listeners.onTabSelected(tab) }
                    // Taps on the row body go to SearchQueryClickListener with this adapter and
                    // the tab, while the icon selects the tab directly.
                    contentLayout.setOnClickListener(SearchQueryClickListener(this@TabListAdapter, tab))
                }
            } else if (this is TabHolder) {
                val context = holder.itemView.context
                // The preferences object is cached in AppFonts.prefs the first time a non-compact
                // row binds and is reused afterwards.
                if (AppFonts.prefs == null) {
                    AppFonts.prefs = PreferenceManager.getDefaultSharedPreferences(context)
                }
                val prefs = AppFonts.prefs
                // Read on every bind, so a change to isTabPrivateMode shows once rows are rebound;
                // a missing key or null prefs gives the default scheme.
                if (prefs?.getBoolean("isTabPrivateMode", false) == true ){
                    binding.apply {
                        // Private mode gives the container the pageTitle colour and makes the
                        // title, close button and icon white, the reverse of the default scheme
                        // below.
                        container.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.pageTitle
                            )
                        )

                        title.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.white
                            )
                        )
                        closeButton.setColorFilter(
                            Color.parseColor("#ffffff"),
                            PorterDuff.Mode.SRC_IN
                        )
                        icon.setColorFilter(
                            Color.parseColor("#ffffff"),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                } else {
                    binding.apply {
                        container.setBackgroundColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.white
                            )
                        )

                        title.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.pageTitle
                            )
                        )
                        closeButton.setColorFilter(
                            Color.parseColor("#000000"),
                            PorterDuff.Mode.SRC_IN
                        )
                        icon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN)
                    }
                }

                val tab = data[position]
                binding.apply {
                    title.text = tab
                    // In this layout the icon closes the tab, unlike the compact layout where it
                    // selects it; a tap anywhere else on the container selects the tab.
                    icon.setOnClickListener { listeners.onTabClosed(tab) }
                    container.setOnClickListener { listeners.onTabSelected(tab) }
                }

            }
        }
    }

    /**
     * viewType 0 inflates the compact binding; any other value inflates FileFilter2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val textHolder = ItemIconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TextHolder(textHolder)
        } else {
            val tabHolder = FileFilter2.inflate(LayoutInflater.from(parent.context), parent, false)
            return TabHolder(tabHolder)
        }
    }

    class TextHolder(val binding: ItemIconTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TabHolder(val binding: FileFilter2) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Both callbacks get only the tab string, so the listener cannot tell apart two tabs with the
     * same title.
     */
    internal interface TabListener {
        fun onTabClosed(tab: String)
        fun onTabSelected(tab: String)
    }
}
