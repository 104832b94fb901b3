/*
 * Lists video history records with a thumbnail, a title and a file date, and supports filtering by
 * title. Each row shows either a selection checkbox or a menu icon. Two lists work together:
 * filteredFiles is the set the filter searches, and videoFiles is what is displayed, which the
 * filter refills in place. Every bind of a video row also recounts the selected records and
 * reports them to adapterInterface, so setInteractionListener must be called before the first
 * bind. Row clicks, long clicks and menu clicks go to listener objects created at bind time.
 */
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
import app.browser.model.HistoryRecord as VideoItem
import app.listeners.ItemClickListener
import app.home.QuickAccessClickListener
import app.listener.VideoFileManagerListener
import com.bumptech.glide.Glide
import com.example.fileexplorer.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class VideoFileAdapter(
    mContext: Context,
    VVideoFiles: ArrayList<VideoItem>,
    filteredVideoFiles: ArrayList<VideoItem>,
    selectionMode: Boolean,
    onItemClick: ItemClickListener
) : RecyclerView.Adapter<ViewHolder>(), Filterable {

    @JvmField
    var videoFiles: ArrayList<VideoItem> = VVideoFiles
    @JvmField
    var filteredFiles: ArrayList<VideoItem> = filteredVideoFiles
    @JvmField
    var onItemClick: ItemClickListener = onItemClick
    @JvmField
    var multiSelect = false
    @JvmField
    var selectionMode = selectionMode
    val dateViewType = 1
    @JvmField
    var adapterInterface: VideoFileManagerListener? = null

    /**
     * Replaces the shown list and stores a separate copy as the filter source, so later filtering,
     * which clears videoFiles, leaves that copy intact.
     */
    fun setVideoFiles(videoFiles: ArrayList<VideoItem>?) {
        // A null list leaves the adapter as it is.
        if (videoFiles == null) return
        this.videoFiles = videoFiles
        filteredFiles = ArrayList(this.videoFiles)
        notifyDataSetChanged()
    }

    val videoFilter: Filter = object : Filter() {
        // Always searches filteredFiles, so each query runs against the full set rather than the
        // previous result. The emptiness check comes before trimming: a query of two spaces
        // becomes an empty pattern, which every title contains, so all records match. For example,
        // " Cat " becomes "cat" and matches the title "My CAT clip".
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filteredList = ArrayList<VideoItem>()
            if (charSequence.isEmpty()) {
                filteredList.addAll(filteredFiles)
            } else {
                val filterPattern = charSequence.toString().lowercase(Locale.ROOT).trim()

                for (song in filteredFiles) {
                    if (song.title.lowercase(Locale.ROOT).contains(filterPattern, false)) {
                        filteredList.add(song)
                    }
                }
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // The shown list is refilled in place from the filter result
            videoFiles.clear()
            // A null result leaves the shown list empty.
            if (filterResults.values != null) {
                videoFiles.addAll((filterResults.values as List<VideoItem>))
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(
        position: Int
    ): Int {
        return when (videoFiles[position]) {
            null -> dateViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only view type 0 is bound here; rows of any other type are left as inflated.
        if (getItemViewType(position) == 0) {
            val video = videoFiles[position]
            val glide = Glide.with(holder.itemView.context)
            val temp = glide.load(videoFiles[position].url)
            val newHolder = holder as VideoViewHolder
            temp.into(newHolder.audioIcon)
            newHolder.titleText.text = video.title

            val simpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            // The date shown is the last-modified time of the file at the record's url, formatted
            // in the device's default locale.
            val lastModifiedDate = simpleDateFormat.format(java.util.Date(File(video.url).lastModified()))
            newHolder.durationText.text = lastModifiedDate

            if (video.selected) {
                newHolder.checkBox.visibility = View.VISIBLE
                newHolder.checkBox.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ic_checked_checkbox
                    )
                )
                newHolder.fileMenu.visibility = View.GONE
            } else {
                newHolder.checkBox.visibility = View.GONE
                newHolder.checkBox.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        R.drawable.ic_check_box
                    )
                )
                newHolder.fileMenu.visibility = View.VISIBLE
            }

            // This block runs after the selected block and overrides its checkbox and menu
            // visibility, so selectionMode alone decides which one shows, and the selected flag
            // only picks the checkbox image.
            if (selectionMode) {
                newHolder.checkBox.visibility = View.VISIBLE
                newHolder.fileMenu.visibility = View.GONE
            } else {
                newHolder.checkBox.visibility = View.GONE
                newHolder.fileMenu.visibility = View.VISIBLE
            }

            // Collects every selected record in videoFiles on each bind so the listener sees the
            // current selection. onLoadingChanged gets true when at least one record is selected
            // and false when none is, and onVideosLoaded gets the list either way.
            val list: ArrayList<VideoItem> = ArrayList<VideoItem>()
            for (idx in videoFiles.indices) {
                if (videoFiles[idx].selected) list.add(videoFiles[idx])
            }

            if (list.isEmpty()) {
                adapterInterface!!.onLoadingChanged(false)
                adapterInterface!!.onVideosLoaded(list)
            } else {
                adapterInterface!!.onLoadingChanged(true)
                adapterInterface!!.onVideosLoaded(list)
            }

            newHolder.fileMenu.setOnClickListener(
                QuickAccessClickListener(
                    this,
                    holder,
                    video,
                    1
                )
            )
            // The position is captured at bind time and passed to both listeners together with the
            // holder.
            holder.itemView.setOnClickListener(VideoClickListener(this, position, holder))
            holder.itemView.setOnLongClickListener(VideoLongClickListener(this, position, holder))
        }
    }


    /**
     * Type 0 uses audio_item2 and dateViewType (1) uses item_date; any other type falls back to
     * row_image_pick inside a VideoViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 0) {
            VideoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.audio_item2, parent, false)
            )
        } else if (viewType == dateViewType) {
            DateViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_date, parent, false)
            )
        } else {
            VideoViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_image_pick, parent, false)
            )
        }
    }

    fun setInteractionListener(onVideoFileManagerAdapterInterface: VideoFileManagerListener) {
        adapterInterface = onVideoFileManagerAdapterInterface
    }

    override fun getFilter(): Filter {
        return videoFilter
    }

    override fun getItemCount(): Int {
        return videoFiles.size
    }

    /**
     * Created for dateViewType rows; onBindViewHolder does not set its dateText.
     */
    class DateViewHolder(itemView: View) : ViewHolder(itemView) {
        val dateText: AppCompatTextView = itemView.findViewById(R.id.tvDate)
    }

    class VideoViewHolder(itemView: View) : ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.tv_audio_title)
        val durationText: TextView = itemView.findViewById(R.id.tv_duration)
        val audioIcon: AppCompatImageView = itemView.findViewById(R.id.ic_audio)
        val fileMenu: AppCompatImageView = itemView.findViewById(R.id.file_menu)
        val checkBox: AppCompatImageView = itemView.findViewById(R.id.cbx)
    }


}
