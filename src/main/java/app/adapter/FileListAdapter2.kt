package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.FileListItem
import com.example.fileexplorer.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The internal-storage listing (InternalStorageActivity): one row per FileListItem with its icon,
 * name and date. A tap opens the entry, a long press marks it and starts selection, the menu icon
 * opens the row menu (select, share, rename, delete, details). While showCheckBox is set the rows
 * show their check icons, which toggle isMarked.
 */
class FileListAdapter2(
    @JvmField var files: ArrayList<FileListItem>?,
    @JvmField var listener: FileListListener?
) : RecyclerView.Adapter<FileListAdapter2.FileViewHolder>() {

    /** Told about row actions. */
    interface FileListListener {
        /** A tap on a row outside selection mode. */
        fun onFileClicked(item: FileListItem)

        /** A row was marked from its menu or by a long press: selection starts. */
        fun onMenuRequested()

        /** After a rename or a delete: true when the listing changed and must be reloaded. */
        fun onSelectionModeChanged(refresh: Boolean)
    }

    @JvmField
    var selectionMode = false
    @JvmField
    var showCheckBox = false

    /** The entries currently marked. */
    fun getMarkedItems(): ArrayList<FileListItem> {
        val marked = ArrayList<FileListItem>()
        files?.forEach { if (it.isMarked) marked.add(it) }
        return marked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.file_item, parent, false)
        return FileViewHolder(view)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = files!![position]
        val context = holder.itemView.context
        holder.fileName.text = item.filename
        holder.fileDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(item.time))
        holder.folderIcon.setImageResource(if (item.isDirectory) R.drawable.ic_resource_folder_title else R.drawable.ic_file)
        holder.selectItem.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (item.isMarked) R.drawable.round_select_all_yes else R.drawable.round_select_all
            )
        )
        if (showCheckBox) {
            holder.selectItem.visibility = View.VISIBLE
            holder.fileMenu.visibility = View.GONE
            holder.itemView.setOnClickListener(SelectToggleListener(this, position, item))
        } else {
            holder.selectItem.visibility = View.GONE
            holder.fileMenu.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(DispatchClickListener(this, item, position, 0))
        }
        holder.selectItem.setOnClickListener(SelectToggleListener(this, position, item))
        holder.fileMenu.setOnClickListener(FolderClickListener(this, holder, item))
        holder.itemView.setOnLongClickListener(FileLongClickListener(this, position))
    }

    override fun getItemCount(): Int = files?.size ?: 0

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.file_name)
        val fileDate: TextView = view.findViewById(R.id.file_date)
        val folderIcon: AppCompatImageView = view.findViewById(R.id.folder_icon)
        val selectItem: AppCompatImageView = view.findViewById(R.id.select_item)
        val fileMenu: AppCompatImageView = view.findViewById(R.id.file_menu)
    }
}
