/*
 * Shows a list of folder entries in a RecyclerView, one FolderItemBinding row for each item in
 * items. Each bind sets the title and hides the icon for three fixed top-level names. It colours
 * the title red when the entry is active and black otherwise, and attaches a MultiClickListener
 * built from the adapter, the entry and the code 1. The items list is used directly, so a caller
 * that changes it must notify the adapter itself.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.MultiClickListener
import app.model.FileFolderDetails
import app.ui.binding.FolderItemBinding
import com.example.fileexplorer.R

class FolderAdapter(
    val items: ArrayList<FileFolderDetails>,
    var listener: OnFolderClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback with a single method that takes the folder entry; the adapter only stores it in the
     * listener field.
     */
    interface OnFolderClickListener {
        fun onFolderClick(folder: FileFolderDetails)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding =
            FolderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates FolderViewHolder, so this cast holds for every row.
        val folderHolder = holder as FolderViewHolder
        val fileFolderDetail = items[position]

        // Top-level entries are shown without the icon
        if (fileFolderDetail.fileName == "Internal Storage" || fileFolderDetail.fileName == "Image Folders" || fileFolderDetail.fileName == "Video Folders") {
            // Both branches set the visibility because rows are recycled, so a reused row must not
            // keep the hidden icon of a top-level entry.
            folderHolder.binding.icon.visibility = View.GONE
        } else {
            folderHolder.binding.icon.visibility = View.VISIBLE
        }

        folderHolder.binding.title.text = fileFolderDetail.fileName
        // Both branches set the colour because rows are recycled; without the black branch, a
        // reused row could keep the red of an earlier active entry.
        if (fileFolderDetail.isActive) {
            folderHolder.binding.title.setTextColor(
                ContextCompat.getColor(
                    folderHolder.binding.root.context,
                    R.color.red
                )
            )
        } else {
            folderHolder.binding.title.setTextColor(
                ContextCompat.getColor(
                    folderHolder.binding.root.context,
                    R.color.black
                )
            )
        }

        folderHolder.binding.root.setOnClickListener(MultiClickListener(this, fileFolderDetail, 1))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class FolderViewHolder(var binding: FolderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }


}
