/*
 * Builds each row in code rather than from a layout file: a padded TextView, reused when the
 * recycled view is one, with the row's position serving as its id.
 */
package app.options

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** Shows [options] in a GridView or ListView, each as its label with the icon before it. */
class OptionAdapter(private val context: Context, private val options: List<DownloadOption>) : BaseAdapter() {
    override fun getCount(): Int = options.size

    override fun getItem(position: Int): DownloadOption = options[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView ?: TextView(context).apply {
            // Converts 16 dp to pixels, so a density of 2.0 gives 32 px; the same value pads all
            // four sides and separates the icon from the text.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = padding
        }
        val option = options[position]
        view.text = option.title
        // Puts the icon at the start side, which is the left in left-to-right layouts and the
        // right in right-to-left ones. An icon of 0 sets no drawable, which also clears an icon
        // left on a reused row.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon, 0, 0, 0)
        return view
    }
}
