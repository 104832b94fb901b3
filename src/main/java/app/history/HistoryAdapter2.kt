/*
 * Shows browsing history grouped by day in a RecyclerView. The constructor flattens a date-keyed
 * map once into a single row list, where each date header is followed by that day's entries. Type
 * lookup, holder creation and binding then read that list by position. Header rows show how many
 * days ago the date was, and entry rows show time, host and title and attach click handlers built
 * from the row and this adapter.
 */
package app.history

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import dates.DateFormats
import app.binding.ItemBrowserRowBinding
import app.binding.ItemTitleBinding
import com.calvetec.browser.foss.activity.NewBrowserActivity
import com.calvetec.browser.ui.fragment.HistoryFragment
import app.db.entity.HistoryEntity
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class HistoryAdapter2(
    entriesByDate: Map<String, List<HistoryEntity>>,
    listener: HistoryClickListener,
    activity: NewBrowserActivity,
    fragment: HistoryFragment
) :
    RecyclerView.Adapter<HistoryAdapter2.HistoryViewHolder>() {

    private val entriesByDate: Map<String, List<HistoryEntity>>
    /**
     * This is the flat display list. For example, keys with 3 and 2 entries give 7 rows, with
     * headers at positions 0 and 4.
     */
    private val rows: MutableList<HistoryData>
    @JvmField val listener: HistoryClickListener
    @JvmField val activity: NewBrowserActivity
    @JvmField val fragment: HistoryFragment
    /** The browser activity as a Context, for the share sheet's buttons. */
    @JvmField val context: Context

    init {
        this.entriesByDate = entriesByDate
        this.listener = listener
        rows = ArrayList()
        this.activity = activity
        this.fragment = fragment
        this.context = activity

        // The map's iteration order sets the order of days on screen.
        for ((date, entries) in entriesByDate) {
            // insert the date as a header
            rows.add(HistoryData(true, null, date))

            // insert the individual entries
            for (entry in entries) {
                rows.add(HistoryData(false, entry, null))
            }
        }
    }

    abstract class HistoryViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Headers map to TYPE_DATE_HEADER and all other rows to TYPE_HISTORY_ITEM, which
     * onCreateViewHolder turns back into the matching binding.
     */
    override fun getItemViewType(position: Int): Int {
        return if (rows[position].isDate) {
            TYPE_DATE_HEADER
        } else {
            TYPE_HISTORY_ITEM
        }
    }

    class DateViewHolder(itemBinding: ItemTitleBinding) :
        HistoryViewHolder(itemBinding) {
        val binding: ItemTitleBinding

        init {
            binding = itemBinding
        }
    }

    class HistoryItemViewHolder(itemBinding: ItemBrowserRowBinding) :
        HistoryViewHolder(itemBinding) {
        val binding: ItemBrowserRowBinding

        init {
            binding = itemBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        if (viewType == TYPE_DATE_HEADER) {
            val dateHeaderBinding: ItemTitleBinding =
                ItemTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return DateViewHolder(dateHeaderBinding)
        } else {
            val itemBinding: ItemBrowserRowBinding =
                ItemBrowserRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent)
            return HistoryItemViewHolder(itemBinding)
        }
    }

    override fun onBindViewHolder(viewHolder: HistoryViewHolder, position: Int) {
        // render the header
        if (viewHolder is DateViewHolder) {
            val date = rows[position].date
            // Header keys are expected as day/month/year text, which parses to the start of that
            // day in the default time zone.
            val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy")
            val previousDate = dateFormat.parse(date)
            val currentDate = System.currentTimeMillis()

            val diff = currentDate - previousDate.time
            // toDays truncates toward zero. Under 24 hours gives 0 ("Today"), 36 hours gives 1
            // ("Yesterday") and 80 hours gives "3 days ago". A future date gives a negative count
            // and also shows "Today".
            val daysAgo = TimeUnit.MILLISECONDS.toDays(diff)

            viewHolder.binding.textView.text = when {
                daysAgo < 1 -> "Today"
                daysAgo == 1L -> "Yesterday"
                else -> "${daysAgo.toInt()} days ago"
            }
        } else if (viewHolder is HistoryItemViewHolder) {
            // render the history items
            val row: HistoryData = rows[position]

            val holder: ItemBrowserRowBinding = viewHolder.binding

            // Any failure while filling the row, such as a null entity reaching the !! or a url
            // that java.net.URL rejects, hides the row and logs it instead of stopping the bind.
            try {
                run {
                    // Holders are recycled, so a row hidden by an earlier failed bind must be made
                    // visible again.
                    holder.root.visibility = View.VISIBLE
                    holder.subtitleView.text =
                        DateFormats.format(row.historyEntity!!.time, "hh:mm aa")
                    // Shows only the host, dropping the scheme, path and query.
                    holder.titleView.text = URL(row.historyEntity.url).host
                    holder.valueView.text = row.historyEntity.title
                    holder.iconEnd.visibility = View.GONE


                    // Each bind installs fresh listeners for this row, replacing ones left from
                    // the holder's previous position.
                    holder.contentLayout.setOnClickListener(OpenInNewTabClickListener(row, this))
                    holder.iconStart.setOnClickListener(OverflowMenuClickListener(row, this))
                }
            } catch (e: Exception) {
                holder.root.visibility = View.GONE
                Log.d("HISTORY", row.toString(), e)
            }

        }
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * Nested class for representing a single row item in this adapter.
     */
    data class HistoryData(@JvmField val isDate: Boolean = false, @JvmField val historyEntity: HistoryEntity? = null, @JvmField val date: String? = null)

    interface HistoryClickListener {
        /**
         * Notifies the listener that history entry has been clicked.
         *
         * @param historyEntity the selected history entry.
         */
        fun onEntryClicked(historyEntity: HistoryEntity?)
    }

    /**
     * Only the distinctness of these codes matters, because getItemViewType and onCreateViewHolder
     * compare against the same constants.
     */
    companion object {
        private const val TYPE_DATE_HEADER: Int = 1
        private const val TYPE_HISTORY_ITEM: Int = 0
    }
}
