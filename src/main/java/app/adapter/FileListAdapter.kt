/*
 * Binds a list of ItemGroup entries to RecyclerView rows, picking a holder type from each item's
 * count field and filling in the name, the modified date, the icon and the selection controls.
 * Every count, view type and bind reads fileList, and submitList replaces that list, also keeps a
 * copied displayList, and then refreshes everything. Each bind of a media, image, video or
 * document row rescans the whole fileList for items whose collapsed flag is set and reports the
 * result to selectionListener, so selection state lives in the items themselves. Icons come from
 * Glide for images, videos and mp3 files, from suffix matching for documents, and from the package
 * archive for apk files. Clicks, long clicks and select taps go to listener objects built with the
 * adapter and the holder, and image-row menu taps open a popup whose listener gets the same.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FileActions
import app.browser.model.ItemGroup
import app.fileexplorer.Utils
import callback.FileRefreshCallback
import com.bumptech.glide.Glide
import com.example.fileexplorer.R
import com.example.fileexplorer.activity.StorageActivity
import analytics.AppFonts
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor values are public mutable fields for Java callers; fileList is the list that
 * counting, view types and binding all read, while displayList is written in this class only by
 * submitList.
 */
class FileListAdapter(
    @JvmField
    var fileList: ArrayList<ItemGroup<*>>,
    @JvmField
    var displayList: ArrayList<ItemGroup<*>>?,
    @JvmField
    var onItemClick: FileActions,
    @JvmField
    var onRefreshList: StorageActivity.RefreshCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * View type codes, compared against ItemGroup.count. 0 is the plain row and has no constant
     * here.
     */
    val viewTypeImage = 1
    val viewTypeVideo = 2
    val viewTypeDocument = 3
    val viewTypeMedia = 4
    /**
     * onCreateViewHolder also falls back to the folder holder for any code outside 0 to 5; a count
     * of 9, for example, gets a FolderViewHolder, and onBindViewHolder then matches no branch and
     * only attaches the row click and long-click listeners.
     */
    val viewTypeFolder = 5
    /**
     * When true, every media, image, video and document row shows its select icon and hides its
     * menu button, whatever the item's collapsed flag is; it is read only while binding, so a
     * change shows only once those rows are bound again.
     */
    @JvmField
    var selectionVisible = false
    @JvmField
    var selectionMode = false
    /**
     * On each bind of a media, image, video or document row it is told whether any item in
     * fileList has collapsed set and is handed the list of those items; while null, nothing is
     * reported.
     */
    @JvmField
    var selectionListener: FileRefreshCallback? = null
    /**
     * Exposes only the name and date text views, which is all that the plain-row branch of
     * onBindViewHolder sets.
     */
    class BasicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.file_name)
        val fileDate: TextView = view.findViewById(R.id.file_date)

        init {
            val selectItem: AppCompatImageView = view.findViewById(R.id.select_item)
            val fileMenu: AppCompatImageView = view.findViewById(R.id.file_menu)
            val folderIcon: AppCompatImageView = view.findViewById(R.id.folder_icon)
        }
    }

    /**
     * Like the plain holder, exposes only name and date, the two views the folder branch fills.
     */
    class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.file_name)
        val fileDate: TextView = view.findViewById(R.id.file_date)

        init {
            val selectItem: AppCompatImageView = view.findViewById(R.id.select_item)
            val fileMenu: AppCompatImageView = view.findViewById(R.id.file_menu)
            val folderIcon: AppCompatImageView = view.findViewById(R.id.folder_icon)
        }
    }

    /**
     * The image, video, media and document holders all wrap the same file_item layout and expose
     * the same five views; they differ only as the types onBindViewHolder casts to, so a holder
     * must come from onCreateViewHolder with the matching view type or that cast throws
     * ClassCastException.
     */
    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.file_name)
        val fileDate: TextView = view.findViewById(R.id.file_date)
        val selectItem: AppCompatImageView = view.findViewById(R.id.select_item)
        val fileMenu: AppCompatImageView = view.findViewById(R.id.file_menu)
        val folderIcon: AppCompatImageView = view.findViewById(R.id.folder_icon)
    }

    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.file_name)
        val fileDate: TextView = view.findViewById(R.id.file_date)
        val selectItem: AppCompatImageView = view.findViewById(R.id.select_item)
        val fileMenu: AppCompatImageView = view.findViewById(R.id.file_menu)
        val folderIcon: AppCompatImageView = view.findViewById(R.id.folder_icon)
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.file_name)
        val fileDate: TextView = view.findViewById(R.id.file_date)
        val selectItem: AppCompatImageView = view.findViewById(R.id.select_item)
        val fileMenu: AppCompatImageView = view.findViewById(R.id.file_menu)
        val folderIcon: AppCompatImageView = view.findViewById(R.id.folder_icon)
    }

    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fileName: TextView = view.findViewById(R.id.file_name)
        val fileDate: TextView = view.findViewById(R.id.file_date)
        val selectItem: AppCompatImageView = view.findViewById(R.id.select_item)
        val fileMenu: AppCompatImageView = view.findViewById(R.id.file_menu)
        val folderIcon: AppCompatImageView = view.findViewById(R.id.folder_icon)
    }

    /**
     * Takes the caller's list by reference, so later changes the caller makes to directoryList
     * show up in fileList, while displayList gets its own shallow copy holding the same ItemGroup
     * objects; notifyDataSetChanged then rebinds every visible row.
     */
    fun submitList(directoryList: ArrayList<ItemGroup<*>>) {
        fileList = directoryList
        displayList = ArrayList(directoryList)
        notifyDataSetChanged()
    }

    /**
     * Anchors a popup at view, fills it from the file_menu resource and hands menu selections to
     * FileMenuItemListener2 along with the holder, the adapter, the item and the context; in this
     * class only image rows open it.
     */
    fun showPopupMenu(context: Context, view: View, item: ItemGroup<*>, holder: RecyclerView.ViewHolder) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.file_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(FileMenuItemListener2(holder,this@FileListAdapter,item,context))
        popupMenu.show()
    }
    /**
     * The type code is the item's count field read from fileList, so it must be 0 or one of the
     * codes above for the matching holder and bind branch to be used.
     */
    override fun getItemViewType(position: Int): Int {
        return fileList[position].count
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the same code that onCreateViewHolder used, so each cast below matches the
        // holder built for this position.
        val viewType = this.getItemViewType(position)
        if(viewType == viewTypeMedia) {
            val mediaItem = holder as MediaViewHolder
            val item = fileList[position]
            // The static audio icon is set first so that a recycled row never keeps an earlier
            // row's picture; only keys ending in mp3, matched case-sensitively, then ask Glide for
            // album art from Utils.getAlbumArtUri, with the same icon as placeholder and error
            // image.
            mediaItem.folderIcon.setImageDrawable(
                ContextCompat.getDrawable(mediaItem.itemView.context, R.drawable.ic_mp3))
            val audioPath = item.key
            if (audioPath.endsWith("mp3", false)) {
                Glide.with(
                    mediaItem.itemView.context
                ).load(
                    Utils.getAlbumArtUri(
                        mediaItem.itemView.context, File(
                            item.key
                        ))).placeholder(R.drawable.ic_mp3).error(R.drawable.ic_mp3).into(
                    mediaItem.folderIcon
                )
            }
            mediaItem.fileName.text = item.subtitle
            // File.lastModified returns 0 when the file is missing or can't be read, so such a row
            // shows the epoch date in the device's time zone; the pattern gives a two-digit day, a
            // short month name in the default locale and a four-digit year.
            mediaItem.fileDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(
                Date(File(
                    item.key).lastModified()))
            // The collapsed flag marks an item as selected and picks the checked or unchecked
            // drawable; the visibility set here is overwritten by the selectionVisible block that
            // follows, so, for example, collapsed true with selectionVisible false ends with the
            // select icon hidden but holding the checked drawable, and the menu shown.
            if (item.collapsed) {
                mediaItem.selectItem.visibility = View.VISIBLE
                mediaItem.selectItem.setImageDrawable(
                    ContextCompat.getDrawable(mediaItem.itemView.context, R.drawable.round_select_all_yes))
                mediaItem.fileMenu.visibility = View.GONE
            } else {
                mediaItem.selectItem.visibility = View.GONE
                mediaItem.selectItem.setImageDrawable(
                    ContextCompat.getDrawable(mediaItem.itemView.context, R.drawable.round_select_all))
                mediaItem.fileMenu.visibility = View.VISIBLE
            }
            if (selectionVisible) {
                mediaItem.selectItem.visibility = View.VISIBLE
                mediaItem.fileMenu.visibility = View.GONE
            }
            else {
                mediaItem.selectItem.visibility = View.GONE
                mediaItem.fileMenu.visibility = View.VISIBLE
            }
            // Rebuilds the selection from all of fileList, which costs a full pass over the list
            // for each bound row; with five items of which two are collapsed, for example, the
            // listener gets true and a two-item list.
            val selectedFiles = ArrayList<ItemGroup<*>>()
            for (i in 0 until fileList.size) {
                if (fileList[i].collapsed) {
                    selectedFiles.add(fileList[i])
                }
            }
            if (selectedFiles.isEmpty()) {
                // Screens without selection (ObservedFilesActivity) leave selectionListener null,
                // so it is only told when set.
                selectionListener?.onSelectionChanged(false)
                selectionListener?.onSelectedItemsChanged(selectedFiles)
            }
            else {
                // Both calls go out on every bind, even when nothing has changed, so the listener
                // receives many identical reports while the list scrolls.
                selectionListener?.onSelectionChanged(true)
                selectionListener?.onSelectedItemsChanged(selectedFiles)
            }
            // Menu taps go to AudioClickListener2 with the adapter, holder and item, while select
            // taps go to AudioClickListener with the position captured at bind time, so rows must
            // be rebound after fileList changes or that position goes stale.
            mediaItem.fileMenu.setOnClickListener(AudioClickListener2(this,mediaItem,item))
            mediaItem.selectItem.setOnClickListener(
                AudioClickListener(mediaItem,this,position))
        }
        else if(viewType == 0) {
            // Plain rows set only the name, the font and the date, with no select icon or menu
            // handling, and binding one does not trigger a selection report.
            val basicItem = holder as BasicViewHolder
            basicItem.fileName.text = fileList[position].subtitle
            basicItem.fileName.typeface = AppFonts.typeface
            basicItem.fileDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(
                Date(File(
                    fileList[position].key).lastModified()))
        }
        else if(viewType == viewTypeImage){
            val imageItem = holder as ImageViewHolder
            val files = fileList[position]
            // override(200, 200) makes Glide decode the picture at about 200 by 200 pixels rather
            // than at full size, and ic_image shows until the load finishes.
            Glide.with(imageItem.itemView.context).load(files.key).apply(
                RequestOptions().override(200, 200)
            ).placeholder(R.drawable.ic_image).into(imageItem.folderIcon)
            imageItem.fileName.text = files.subtitle
            imageItem.fileDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(
                Date(File(
                    files.key).lastModified()))
            if (files.collapsed) {
                imageItem.selectItem.visibility = View.VISIBLE
                imageItem.selectItem.setImageDrawable(
                    ContextCompat.getDrawable(imageItem.itemView.context, R.drawable.round_select_all_yes))
                imageItem.fileMenu.visibility = View.GONE
            } else {
                imageItem.selectItem.visibility = View.GONE
                imageItem.selectItem.setImageDrawable(
                    ContextCompat.getDrawable(imageItem.itemView.context, R.drawable.round_select_all))
                imageItem.fileMenu.visibility = View.VISIBLE
            }
            if (selectionVisible) {
                imageItem.selectItem.visibility = View.VISIBLE
                imageItem.fileMenu.visibility = View.GONE
            }
            else {
                imageItem.selectItem.visibility = View.GONE
                imageItem.fileMenu.visibility = View.VISIBLE
            }
            val selectedFiles = ArrayList<ItemGroup<*>>()
            for (i in 0 until fileList.size) {
                if (fileList[i].collapsed) {
                    selectedFiles.add(fileList[i])
                }
            }
            if (selectedFiles.isEmpty()) {
                selectionListener?.onSelectionChanged(false)
                selectionListener?.onSelectedItemsChanged(selectedFiles)
            }
            else {
                selectionListener?.onSelectionChanged(true)
                selectionListener?.onSelectedItemsChanged(selectedFiles)
            }
            // Image rows open the popup menu from a lambda here instead of going through a
            // listener class.
            imageItem.fileMenu.setOnClickListener({ showPopupMenu(imageItem.itemView.context, it, files, imageItem) })
            imageItem.selectItem.setOnClickListener(
                FileClickListener2(
                    imageItem, this,position)
            )
        }
        else if(viewType == viewTypeVideo){
            val videoItem = holder as VideoViewHolder
            val files = fileList[position]
            // The file path goes to Glide as is; Glide can decode a still frame from a local video
            // file to serve as the thumbnail.
            Glide.with(videoItem.itemView.context).load(files.key).into(videoItem.folderIcon)
            videoItem.fileName.text = files.subtitle
            videoItem.fileDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(
                Date(File(
                    files.key).lastModified()))
            if (files.collapsed) {
                videoItem.selectItem.visibility = View.VISIBLE
                videoItem.selectItem.setImageDrawable(
                    ContextCompat.getDrawable(videoItem.itemView.context, R.drawable.round_select_all_yes))
                videoItem.fileMenu.visibility = View.GONE
            } else {
                videoItem.selectItem.visibility = View.GONE
                videoItem.selectItem.setImageDrawable(
                    ContextCompat.getDrawable(videoItem.itemView.context, R.drawable.round_select_all))
                videoItem.fileMenu.visibility = View.VISIBLE
            }
            if (selectionVisible) {
                videoItem.selectItem.visibility = View.VISIBLE
                videoItem.fileMenu.visibility = View.GONE
            }
            else {
                videoItem.selectItem.visibility = View.GONE
                videoItem.fileMenu.visibility = View.VISIBLE
            }
            val selectedFiles = ArrayList<ItemGroup<*>>()
            for (i in 0 until fileList.size) {
                if (fileList[i].collapsed) {
                    selectedFiles.add(fileList[i])
                }
            }
            if (selectedFiles.isEmpty()) {
                selectionListener?.onSelectionChanged(false)
                selectionListener?.onSelectedItemsChanged(selectedFiles)
            }
            else {
                selectionListener?.onSelectionChanged(true)
                selectionListener?.onSelectedItemsChanged(selectedFiles)
            }
            videoItem.fileMenu.setOnClickListener(VideoClickListener2(this,videoItem,files))
            // DispatchClickListener receives the holder, the adapter, the position at bind time
            // and the constant 1.
            videoItem.selectItem.setOnClickListener(
                DispatchClickListener(
                    videoItem, this,position,1)
            )
        }
        else if(viewType == viewTypeDocument) {
            val documentItem = holder as DocumentViewHolder
            val file = fileList[position]
            // The tag records which file this row is bound to, so that the deferred adaptive-icon
            // drawing below can tell whether the row was recycled for another file before it ran.
            documentItem.folderIcon.tag = file.key
            // Each test lower-cases the key first, so matching ignores case despite endsWith's
            // false flag; "Report.PDF", for example, becomes "report.pdf" and gets the pdf icon.
            // The test is on the bare suffix, so "xls" and "xlsx" need separate branches, and a
            // name such as "notes_pdf" with no dot matches as well.
            if (file.key.lowercase().endsWith("xls", false)) {
                documentItem.folderIcon.setImageResource(R.drawable.ic_excel)
            } else if (file.key.lowercase().endsWith("xlsx", false)) {
                documentItem.folderIcon.setImageResource(R.drawable.ic_excel)
            } else if (file.key.lowercase().endsWith("doc", false)) {
                documentItem.folderIcon.setImageResource(R.drawable.ic_word)
            } else if (file.key.lowercase().endsWith("docx", false)) {
                documentItem.folderIcon.setImageResource(R.drawable.ic_word)
            } else if (file.key.lowercase().endsWith("ppt", false)) {
                documentItem.folderIcon.setImageResource(R.drawable.ic_powerpoint)
            } else if (file.key.lowercase().endsWith("pptx", false)) {
                documentItem.folderIcon.setImageResource(R.drawable.ic_powerpoint)
            } else if (file.key.lowercase().endsWith("pdf", false)) {
                documentItem.folderIcon.setImageResource(R.drawable.ic_pdf)
            }
            else if (file.key.lowercase().endsWith("txt", false)) {
                documentItem.folderIcon.setImageResource(R.drawable.ic_text)
            }
            else if (file.key.lowercase().endsWith("csv", false)) {
                documentItem.folderIcon.setImageResource(R.drawable.ic_excel)
            }
            else if (file.key.lowercase().endsWith("apk", false)) {
                // getPackageArchiveInfo parses the archive file itself; it returns null when the
                // file can't be parsed. In that case the generic box icon is shown.
                val packageManager: PackageManager = holder.itemView.context.packageManager
                val info: PackageInfo? = packageManager.getPackageArchiveInfo(
                    fileList[position].key,PackageManager.GET_ACTIVITIES
                )
                if (info != null) {
                    val appInfo = info.applicationInfo
                    // Pointing sourceDir and publicSourceDir at the archive lets loadIcon read the
                    // icon from the apk's own resources rather than from an installed package.
                    appInfo.sourceDir = fileList[position].key
                    appInfo.publicSourceDir = fileList[position].key
                    val icon: Drawable = appInfo.loadIcon(holder.itemView.context.packageManager)
                    try {
                        // AdaptiveIconDrawable exists from API 26 (O) on, so O itself draws the app icon.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (icon is AdaptiveIconDrawable) {
                                // Adaptive icons have no backing bitmap, so draw one
                                documentItem.folderIcon.post {
                                    if (documentItem.folderIcon.tag != file.key) return@post
                                    val bitmap = Bitmap.createBitmap(
                                        icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888
                                    )
                                    val canvas = Canvas(bitmap)
                                    icon.setBounds(0, 0, canvas.width, canvas.height)
                                    icon.draw(canvas)
                                    documentItem.folderIcon.setImageBitmap(bitmap)
                                }
                            } else {
                                try {
                                    // Any drawable that isn't a BitmapDrawable, such as a vector,
                                    // fails this cast and falls back to the box icon.
                                    val bitmap = (icon as BitmapDrawable).bitmap
                                    documentItem.folderIcon.setImageBitmap(bitmap)
                                } catch (e: Exception) {
                                    documentItem.folderIcon.setImageResource(R.drawable.ic_boxicon)
                                }
                            }
                        } else {
                            // Below API 26 the box icon is shown without trying the apk's own
                            // icon.
                            documentItem.folderIcon.setImageResource(R.drawable.ic_boxicon)
                        }
                    } catch (e: java.lang.Exception) {
                        documentItem.folderIcon.setImageResource(R.drawable.ic_boxicon)
                    }
                } else {
                    documentItem.folderIcon.setImageResource(R.drawable.ic_boxicon)
                }
            }
            else
                documentItem.folderIcon.setImageResource(R.drawable.ic_file)
            documentItem.fileName.text = file.subtitle
            documentItem.fileDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(
                Date(File(
                    file.key).lastModified()))
            if (file.collapsed) {
                documentItem.selectItem.visibility = View.VISIBLE
                documentItem.selectItem.setImageDrawable(
                    ContextCompat.getDrawable(documentItem.itemView.context, R.drawable.round_select_all_yes))
                documentItem.fileMenu.visibility = View.GONE
            } else {
                documentItem.selectItem.visibility = View.GONE
                documentItem.selectItem.setImageDrawable(
                    ContextCompat.getDrawable(documentItem.itemView.context, R.drawable.round_select_all))
                documentItem.fileMenu.visibility = View.VISIBLE
            }
            if (selectionVisible) {
                documentItem.selectItem.visibility = View.VISIBLE
                documentItem.fileMenu.visibility = View.GONE
            }
            else {
                documentItem.selectItem.visibility = View.GONE
                documentItem.fileMenu.visibility = View.VISIBLE
            }
            val selectedFiles = ArrayList<ItemGroup<*>>()
            for (i in 0 until fileList.size) {
                if (fileList[i].collapsed) {
                    selectedFiles.add(fileList[i])
                }
            }
            if (selectedFiles.isEmpty()) {
                selectionListener?.onSelectionChanged(false)
                selectionListener?.onSelectedItemsChanged(selectedFiles)
            }
            else {
                selectionListener?.onSelectionChanged(true)
                selectionListener?.onSelectedItemsChanged(selectedFiles)
            }
            // Document menu and select taps go to FileItemClickListener and FileClickListener, and
            // as in the other branches the select listener keeps the position as it was at bind
            // time.
            documentItem.fileMenu.setOnClickListener(FileItemClickListener(this,documentItem,file))
            documentItem.selectItem.setOnClickListener(
                FileClickListener(
                    documentItem, this,position)
            )
        }
        else if(viewType == viewTypeFolder) {
            val fileItem = holder as FolderViewHolder
            fileItem.fileName.text = fileList[position].subtitle
            fileItem.fileName.typeface = AppFonts.typeface
            fileItem.fileDate.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(
                Date(File(
                    fileList[position].key).lastModified()))
        }
        // These are set for every row after the type branch, including plain, folder and unmatched
        // codes, so each row gets an ActionClickListener with the constant 1 and a
        // FileLongClickListener2.
        holder.itemView.setOnClickListener(ActionClickListener(this,holder,1))
        holder.itemView.setOnLongClickListener(FileLongClickListener2(this,holder))
    }

    /**
     * Every branch inflates the same file_item layout with attachToRoot false, so RecyclerView
     * adds the view itself; only the holder class differs, and any code without a branch of its
     * own gets a FolderViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        if (viewType == 0) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.file_item, parent, false)
            return BasicViewHolder(view)
        }
        else if(viewType == viewTypeImage) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.file_item, parent, false)
            return ImageViewHolder(view)
        }
        else if(viewType == viewTypeVideo) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.file_item, parent, false)
            return VideoViewHolder(view)
        }
        else if(viewType == viewTypeMedia) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.file_item, parent, false)
            return MediaViewHolder(view)
        }
        else if(viewType == viewTypeDocument) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.file_item, parent, false)
            return DocumentViewHolder(view)
        }
        else if(viewType == viewTypeFolder) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.file_item, parent, false)
            return FolderViewHolder(view)
        }
        else {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.file_item, parent, false)
            return FolderViewHolder(view)
        }
    }

    /**
     * Built once, with the adapter, during construction after the constructor fields are set, so
     * getFilter returns this same instance on every call.
     */
    val fileFilter = DirectoryFilter(this)

    override fun getFilter(): Filter {
        return fileFilter
    }
    /**
     * Counts fileList rather than displayList, so the row count, the view types and the bound data
     * all come from the same list.
     */
    override fun getItemCount(): Int {
        return fileList.size
    }
}
