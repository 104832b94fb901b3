/*
 * Searches the adapter's filteredList for names containing the query, ignoring case, and copies
 * the matches into the adapter's mediaList. Filter runs performFiltering off the main thread and
 * publishResults on it.
 */
package app.adapter

import android.widget.Filter

import java.util.Locale

import app.browser.model.FileItem

class MediaFilter(private val adapter: MediaAdapter2) : Filter() {

    override fun performFiltering(charSequence: CharSequence): FilterResults {
        val filteredList = ArrayList<FileItem>()

        // An empty query restores the full set. Otherwise the query is lowercased and trimmed, so
        // " Cat " becomes "cat" and matches MyCat.jpg.
        if (charSequence.isEmpty()) {
            filteredList.addAll(adapter.filteredList)
        } else {
            val filterPattern = charSequence.toString().lowercase(Locale.ROOT).trim()
            for (item in adapter.filteredList) {
                if (item.name.lowercase(Locale.ROOT).contains(filterPattern)) {
                    filteredList.add(item)
                }
            }
        }

        return FilterResults().apply { values = filteredList }
    }

    override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
        adapter.mediaList.clear()
        adapter.mediaList.addAll(filterResults.values as ArrayList<FileItem>)
        adapter.notifyDataSetChanged()
    }
}
