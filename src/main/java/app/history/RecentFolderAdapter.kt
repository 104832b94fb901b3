/*
 * Lists recent storage folders, each with a name, an icon picked by folder id, and a file count.
 * For ids 2 to 5 and 7, counting is handed to one StorageHelper together with a CountListener tied
 * to the row's holder, and that listener writes the count into sizeView when it is reported. Id 6
 * is counted on the spot from assembleFiles. A tap goes to a RecentFolderClickListener that
 * receives this adapter and the position.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.network.StorageHelper
import com.calvetec.browser.R
import com.calvetec.browser.data.model.files.RecentFolder
import com.bumptech.glide.Glide

class RecentFolderAdapter(
    private val activity: FragmentActivity,
    @JvmField val folders: ArrayList<RecentFolder>,
    @JvmField val listener: RecentFolderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One helper serves every row. It is created with the activity when the adapter is built.
     */
    private var storageHelper = StorageHelper(activity)

    class RecentFolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.storage_item_name)
        val sizeView: TextView = view.findViewById(R.id.files_size)
        val logoView: AppCompatImageView = view.findViewById(R.id.storage_logo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.recent_folder_item, parent, false)
        return RecentFolderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecentFolderViewHolder).apply {
            nameView.text = folders[position].name
            Glide.with(activity).load(
                when (folders[position].id) {
                    1 -> R.drawable.ic_downloads
                    2 -> R.drawable.ic_pictures
                    3 -> R.drawable.ic_video
                    4 -> R.drawable.ic_audio
                    5 -> R.drawable.ic_archives
                    6 -> R.drawable.ic_whatsapp
                    else -> {R.drawable.ic_others}
                }
            ).into(logoView)
            itemView.setOnClickListener(RecentFolderClickListener(this@RecentFolderAdapter, position))

            // Each branch fills sizeView. Id 1 and unknown ids set no count, so the text is
            // cleared first to keep a recycled row from showing a previous count.
            sizeView.text = ""
            when (folders[position].id) {
                2 -> {
                    storageHelper.loadImageFiles(activity, ImageCountListener(this))
                }
                3 -> {
                    storageHelper.loadVideoFiles(activity, VideoCountListener(this))
                }
                4 -> {
                    storageHelper.loadAudioFiles(activity, AudioCountListener(this))
                }
                5 -> {
                    storageHelper.loadArchiveFiles(activity, ArchiveCountListener(this))
                }
                6 -> {
                    // WhatsApp media files are counted synchronously
                    val files = storageHelper.assembleFiles()
                    sizeView.text = "${files.size}"
                }
                7 -> {
                    storageHelper.loadDocumentFiles(activity, DocumentCountListener(this))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return folders.size
    }

    interface RecentFolderListener {
        fun onFolderClick(recentFolder: RecentFolder)
    }
}
