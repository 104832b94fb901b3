package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.browser.model.TabRecord
import app.listener.ImageLoadListener
import app.listeners.ItemClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.fileexplorer.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The image list of the media browser, the sibling of VideoFileAdapter. images is the shown list,
 * filteredImages the source searches run against. A record with priority 1 is a date header
 * (its label in extra); the others are images (url the path, title the name).
 * selectionMode is the multi-select mode of the screen; showCheckboxes shows the check icons in
 * place of the menu icons.
 */
class ImageListAdapter(
    val mContext: Context,
    imageFiles: ArrayList<TabRecord>,
    filteredImageFiles: ArrayList<TabRecord>,
    showCheckboxes: Boolean,
    itemClickListener: ItemClickListener
) : RecyclerView.Adapter<ViewHolder>(), Filterable {

    @JvmField
    var images: ArrayList<TabRecord> = imageFiles
    var filteredImages: ArrayList<TabRecord> = filteredImageFiles
    @JvmField
    var itemClickListener: ItemClickListener = itemClickListener
    @JvmField
    var selectionMode = false
    @JvmField
    var showCheckboxes = showCheckboxes
    @JvmField
    var listener: ImageLoadListener? = null
    val dateViewType = 1

    /**
     * Shows the given list; filteredImages gets its own copy, so a later search starts from the
     * whole list. A null list leaves the adapter as it is.
     */
    fun updateList(list: ArrayList<TabRecord>?) {
        if (list == null) return
        images = list
        filteredImages = ArrayList(list)
        notifyDataSetChanged()
    }

    fun setListener(imageLoadListener: ImageLoadListener) {
        listener = imageLoadListener
    }

    val imageFilter: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filteredList = ArrayList<TabRecord>()
            // An empty query gives the whole list back; otherwise the titles are matched without
            // case, and date headers are left out.
            if (charSequence.isEmpty()) {
                filteredList.addAll(filteredImages)
            } else {
                val filterPattern = charSequence.toString().lowercase(Locale.ROOT).trim()
                for (image in filteredImages) {
                    if (image.priority == 0 && image.title != null &&
                        image.title.lowercase(Locale.ROOT).contains(filterPattern)
                    ) {
                        filteredList.add(image)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            images = ArrayList()
            if (filterResults.values != null) {
                @Suppress("UNCHECKED_CAST")
                images.addAll(filterResults.values as List<TabRecord>)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (images[position].priority == 1) dateViewType else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == dateViewType) {
            DateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_date, parent, false))
        } else {
            ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_image_pick, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = images[position]
        if (holder is DateViewHolder) {
            holder.dateText.text = image.extra
            return
        }
        val imageHolder = holder as ImageViewHolder
        Glide.with(imageHolder.itemView.context).load(image.url)
            .apply(RequestOptions().override(200, 200))
            .placeholder(R.drawable.ic_image)
            .into(imageHolder.thumbnail)
        imageHolder.titleText.text = image.title
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        imageHolder.dateText.text = dateFormat.format(Date(File(image.url ?: "").lastModified()))

        // The check icon follows the image's selected flag; check icons and menu icons are never
        // shown together.
        imageHolder.checkBox.setImageDrawable(
            ContextCompat.getDrawable(
                imageHolder.itemView.context,
                if (image.selected) R.drawable.ic_checked_checkbox else R.drawable.ic_check_box
            )
        )
        if (showCheckboxes || selectionMode) {
            imageHolder.checkBox.visibility = View.VISIBLE
            imageHolder.fileMenu.visibility = View.GONE
        } else {
            imageHolder.checkBox.visibility = View.GONE
            imageHolder.fileMenu.visibility = View.VISIBLE
        }

        // The selection is counted over the whole list on every bind and reported to the
        // listener, when one is set.
        val selected = ArrayList<TabRecord>()
        for (item in images) {
            if (item.priority == 0 && item.selected) selected.add(item)
        }
        listener?.onLoadingChanged(selected.isNotEmpty())
        listener?.onImagesLoaded(selected)

        imageHolder.fileMenu.setOnClickListener(ImageMenuClickListener(this, imageHolder, image))
        imageHolder.itemView.setOnClickListener(ImageClickListener2(this, position, imageHolder))
        imageHolder.itemView.setOnLongClickListener(ImageLongClickListener(this, position, imageHolder))
    }

    override fun getItemCount(): Int = images.size

    override fun getFilter(): Filter = imageFilter

    class DateViewHolder(itemView: View) : ViewHolder(itemView) {
        val dateText: AppCompatTextView = itemView.findViewById(R.id.tvDate)
    }

    class ImageViewHolder(itemView: View) : ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.tv_audio_title)
        val dateText: TextView = itemView.findViewById(R.id.tv_duration)
        val thumbnail: AppCompatImageView = itemView.findViewById(R.id.ic_audio)
        val fileMenu: AppCompatImageView = itemView.findViewById(R.id.file_menu)
        val checkBox: AppCompatImageView = itemView.findViewById(R.id.cbx)
    }
}
