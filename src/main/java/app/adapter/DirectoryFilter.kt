/*
 * Narrows the adapter's displayList to items whose subtitle contains the typed text, ignoring
 * case, and swaps the matches into fileList. Android's Filter runs performFiltering off the main
 * thread and then publishResults on it, which redraws the adapter and calls onRefreshList.
 */
package app.adapter

import android.widget.Filter
import app.browser.model.ItemGroup
import java.util.Locale

class DirectoryFilter(private val adapter: FileListAdapter) : Filter() {


        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterList = ArrayList<ItemGroup<*>?>()
            // An empty query copies every item, and displayList must be non-null on both paths.
            if (charSequence.isEmpty()) {
                filterList.addAll(adapter.displayList!!)
            } else {
                // Only the query is trimmed: " Docs " becomes "docs" and matches subtitle
                // "Downloads/Docs". Whitespace-only input trims to "", which every subtitle
                // contains.
                val query: String =
                    charSequence.toString().lowercase(Locale.ROOT).trim()
                for (model in adapter.displayList!!) {

                    if (model.subtitle.lowercase(Locale.ROOT).contains(query))
                        filterList.add(model)
                }
            }
            val filterResult = FilterResults()
            filterResult.values = filterList
            return filterResult
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            adapter.fileList.clear()
            adapter.fileList.addAll(filterResults.values as ArrayList<ItemGroup<*>>)
            adapter.notifyDataSetChanged()
            adapter.onRefreshList.onRefresh()
        }


}
