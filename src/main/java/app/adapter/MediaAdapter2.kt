/*
 * Shows a list of media files in a RecyclerView as one of four row kinds chosen from each item's
 * type field (0 image, 1 video, 2 document, 3 audio), with a fallback row for any other value.
 * mediaList is what is shown and counted, while filteredList holds the set that MediaFilter
 * searches and copies back into mediaList. Each bind of a typed row sets its check mark and menu
 * button from the item's selected flag and selectionMode. It then rescans mediaList and reports
 * the selected items to selectionListener. Row clicks, long clicks, menu buttons and check marks
 * go to separate listener objects that receive this adapter and the holder.
 */
package app.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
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

import com.bumptech.glide.Glide
import com.example.fileexplorer.R

import app.browser.listeners.DispatchingClickListener
import app.browser.model.FileItem
import app.callbacks.ViewClickHandler
import app.fileexplorer.Utils
import app.history.MultiClickListener
import app.listeners.ItemClickListener
import app.selection.SelectionListener2

import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The two lists are stored as given. The filter only ever searches filteredList, so an item that
 * is not in filteredList can never come back into view through a search.
 */
class MediaAdapter2(
    @JvmField
    var mContext: Context,
    @JvmField
    var mediaList: ArrayList<FileItem>,
    @JvmField
    var filteredList: ArrayList<FileItem>,
    @JvmField
    var onItemClick: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),Filterable{
    /**
     * In this file, selectionMode is read only in onBindViewHolder, so a change becomes visible
     * only when rows are bound again. While it is on, check marks replace the menu buttons.
     */
    @JvmField
    var selectionMode = false
    @JvmField
    var hasSelection = false
    /**
     * Each bind of a type 0 to 3 row dereferences this with !!. It must therefore be set before
     * the first such bind, or the bind throws NullPointerException.
     */
    @JvmField
    var selectionListener: SelectionListener2? = null
    /**
     * These values are compared against FileItem.type in getItemViewType, onCreateViewHolder and
     * onBindViewHolder. The image row uses type 0, which has no named constant.
     */
    val viewTypeVideo = 1
    val viewTypeDocument = 2
    var viewTypeAudio = 3
    /**
     * The filter is built once, so getFilter returns the same instance every time.
     */
    private val filter = MediaFilter(this)

    /**
     * mediaList takes the passed list itself, while filteredList gets its own copy. A later search
     * clears and refills mediaList, so it writes into the list passed here, and the copy keeps the
     * full set for the next search.
     */
    fun updateList(list: ArrayList<FileItem>) {
        mediaList = list
        filteredList = ArrayList(list)
        notifyDataSetChanged()
    }


    /**
     * The selected items, in list order.
     */
    fun getSelectedItems(): ArrayList<FileItem> {
        // Only mediaList is scanned. While a search is active, selected items hidden by the search
        // are not returned.
        val selected = ArrayList<FileItem>()
        for (item in mediaList) {
            if (item.selected) selected.add(item)
        }
        return selected
    }

    /**
     * Unselects every item and redraws the list.
     */
    fun clearSelectedItems() {
        // Like getSelectedItems, this walks only mediaList. Items left out by an active search
        // keep their selected flag.
        for (item in mediaList) {
            item.selected = false
        }
        notifyDataSetChanged()
    }

    /**
     * A new PopupMenu is built on every call, and its choices go to a FileMenuItemListener that
     * receives the holder, this adapter, the clicked item and the context.
     */
    fun showPopupMenu(context: Context, view: View, mediaItem: FileItem, holder: RecyclerView.ViewHolder) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.menuInflater.inflate(R.menu.file_popup_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(FileMenuItemListener(holder,this,mediaItem,context))
        popupMenu.show()
    }
    /**
     * The item's own type field is the view type, so a value outside 0 to 3 reaches the final
     * branches of onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return mediaList[position].type
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are reused, so the listeners are replaced on every bind. The click listener
        // keeps the position as it was at bind time.
        holder.itemView.setOnClickListener(HolderClickListener(this,holder,position))
        holder.itemView.setOnLongClickListener(HolderLongClickListener(this,holder))
        val viewType = getItemViewType(position)

        // For image rows, Glide loads the file scaled to 200 by 200 pixels and shows ic_image
        // until the image arrives.
        if (viewType == 0) {
            //for images
            val imageHolder = holder as ImageHolder
            val item = mediaList[position]
            Glide.with(imageHolder.itemView.context)
                .load(item.path)
                .apply(RequestOptions().override(200, 200))
                .placeholder(R.drawable.ic_image)
                .into(imageHolder.iconView)
            imageHolder.titleView.text = item.name
            // The pattern gives a two-digit day, a short month name in the default locale and a
            // four-digit year. lastModified returns 0 for a file that does not exist, so such a
            // row shows the epoch date in the device's time zone.
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val date = sdf.format(Date(File(item.path).lastModified()))
            imageHolder.durationView.text = date
            // The drawable follows the selected flag, but the selectionMode block below overwrites
            // both visibilities. In the end, the check mark shows exactly when selectionMode is
            // on, and the menu button shows exactly when it is off.
            if (item.selected) {
                imageHolder.checkBox.visibility = View.VISIBLE
                imageHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_check))
                imageHolder.menuButton.visibility = View.GONE
            } else {
                imageHolder.checkBox.visibility = View.GONE
                imageHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_uncheck))
                imageHolder.menuButton.visibility = View.VISIBLE
            }
            if (selectionMode) {
                imageHolder.checkBox.visibility = View.VISIBLE
                imageHolder.menuButton.visibility = View.GONE
            } else {
                imageHolder.checkBox.visibility = View.GONE
                imageHolder.menuButton.visibility = View.VISIBLE
            }
            // Each bind rescans the whole mediaList, so binding n rows walks the list n times. The
            // listener also hears the current selection again each time any row is bound.
            val filteredItems = ArrayList<FileItem>()
            for (index in mediaList.indices) {
                if (mediaList[index].selected) {
                    filteredItems.add(mediaList[index])
                }
            }
            // Both branches pass the same list and differ only in the flag: false for an empty
            // list, true otherwise.
            if (filteredItems.isEmpty()) {
                selectionListener!!.onHasSelectionChanged(false)
                selectionListener!!.onSelectedItemsChanged(filteredItems)
            } else {
                selectionListener!!.onHasSelectionChanged(true)
                selectionListener!!.onSelectedItemsChanged(filteredItems)
            }
            imageHolder.menuButton.setOnClickListener(ImageClickListener(this,imageHolder, item))
            imageHolder.checkBox.setOnClickListener(ViewClickHandler(imageHolder,this,1))
        }
        else if (viewType == viewTypeVideo) {
            // Video rows follow the same steps as image rows, except that Glide loads the path
            // with no size limit or placeholder. The menu button opens showPopupMenu, anchored on
            // the clicked view.
            val videoHolder = holder as VideoHolder
            val item = mediaList[position]

            Glide.with(videoHolder.itemView.context).load(item.path).into(videoHolder.iconView)
            videoHolder.titleView.text = item.name
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val date = sdf.format(Date(File(item.path).lastModified()))
            videoHolder.durationView.text = date
            if (item.selected) {
                videoHolder.checkBox.visibility = View.VISIBLE
                videoHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_check))
                videoHolder.menuButton.visibility = View.GONE
            } else {
                videoHolder.checkBox.visibility = View.GONE
                videoHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_uncheck))

                videoHolder.menuButton.visibility = View.VISIBLE
            }
            if (selectionMode) {
                videoHolder.checkBox.visibility = View.VISIBLE
                videoHolder.menuButton.visibility = View.GONE
            } else {
                videoHolder.checkBox.visibility = View.GONE
                videoHolder.menuButton.visibility = View.VISIBLE
            }
            val filteredItems = ArrayList<FileItem>()
            for (index in mediaList.indices) {
                if (mediaList[index].selected) {
                    filteredItems.add(mediaList[index])
                }
            }
            if (filteredItems.isEmpty()) {
                selectionListener!!.onHasSelectionChanged(false)
                selectionListener!!.onSelectedItemsChanged(filteredItems)
            } else {
                selectionListener!!.onHasSelectionChanged(true)
                selectionListener!!.onSelectedItemsChanged(filteredItems)
            }
            videoHolder.menuButton.setOnClickListener({ showPopupMenu(videoHolder.itemView.context, it, item, videoHolder) })
            videoHolder.checkBox.setOnClickListener(MultiClickListener(videoHolder,this,1))
        } else if (viewType == viewTypeDocument) {
            //for documents
            val documentHolder = holder as DocumentHolder
            val item = mediaList[position]
            // The path is stored as a tag so that the APK icon posted later is applied only if
            // this holder, which may have been reused meanwhile, still shows the same path.
            documentHolder.iconView.tag = item.path

               // The icon is chosen from the end of the lowercased path, and the first match wins;
               // no dot is checked. For example, Report.PDF becomes report.pdf and gets ic_pdf.
               // csv files get the excel icon, and any unmatched ending gets the generic icon.
               if (item.path.lowercase().endsWith("xls") ||
                   item.path.lowercase().endsWith("xlsx")) {

                       documentHolder.iconView.setImageResource(R.drawable.excel)

               }
               else if (item.path.lowercase().endsWith("doc") ||
                   item.path.lowercase().endsWith("docx")) {

                       documentHolder.iconView.setImageResource(R.drawable.word)

               }
               else if (item.path.lowercase().endsWith("ppt") ||
                   item.path.lowercase().endsWith("pptx")) {

                       documentHolder.iconView.setImageResource(R.drawable.ppt)

               }
               else if (item.path.lowercase().endsWith("pdf")) {


                        documentHolder.iconView.setImageResource(R.drawable.ic_pdf)

               }
               else if (item.path.lowercase().endsWith("txt")) {

                        documentHolder.iconView.setImageResource(R.drawable.txt)

               }
               else if (item.path.lowercase().endsWith("csv")) {

                        documentHolder.iconView.setImageResource(R.drawable.excel)

               }
               else if (item.path.lowercase(Locale.getDefault()).endsWith("zip")) {

                        documentHolder.iconView.setImageResource(R.drawable.zip)


               }
            else if (item.path.lowercase(Locale.getDefault()).endsWith("rar")) {

                        documentHolder.iconView.setImageResource(R.drawable.rar)


            }
            else if (item.path.lowercase(Locale.getDefault()).endsWith("jar")) {

                        documentHolder.iconView.setImageResource(R.drawable.jar)


            } else if (item.path.lowercase().endsWith("apk")) {

                // getPackageArchiveInfo returns null when the archive cannot be parsed, and then
                // the generic file icon is set.
                val pm = documentHolder.itemView.context.packageManager
                // The icon only needs applicationInfo; GET_ACTIVITIES just adds activity data to
                // what is parsed.
                val packageInfo =
                    pm.getPackageArchiveInfo(mediaList[position].path, PackageManager.GET_ACTIVITIES)
                if (packageInfo != null) {
                    val appInfo = packageInfo.applicationInfo
                        // Pointing both source paths at the archive lets loadIcon read the icon
                        // from the APK file rather than from an installed package.
                        appInfo.sourceDir = mediaList[position].path
                        appInfo.publicSourceDir = mediaList[position].path


                            val icon = appInfo.loadIcon(documentHolder.itemView.context.packageManager)



                            try {
                                // Adaptive icons exist from O on, so API 26 itself takes the
                                // icon branch.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    if (icon !is AdaptiveIconDrawable) {
                                        try {
                                            // A non-adaptive icon that is not a BitmapDrawable
                                            // throws here. The error is printed and the drawable
                                            // is shown as it is.
                                            val bitmap = (icon as BitmapDrawable).bitmap
                                            documentHolder.iconView.setImageBitmap(bitmap)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            documentHolder.iconView.setImageDrawable(icon)
                                        }
                                    } else {
                                        // The AdaptiveIconDrawable class is available in API level 26 and higher.
                                        documentHolder.iconView.post { if (documentHolder.iconView.tag == item.path) IconLoadTask(documentHolder, this, icon).run() }
                                    }
                                } else {
                                    // Below API 26 a fixed icon is shown
                                    documentHolder.iconView.setImageResource(R.drawable.bg_main)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }





                } else {
                    // An archive that cannot be parsed gets the same generic icon as an unknown
                    // extension.
                    documentHolder.iconView.setImageResource(R.drawable.other)
                }


            } else {
                documentHolder.iconView.setImageResource(R.drawable.other)
            }

            // Set title and date
            documentHolder.nameView.text = mediaList[position].name
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val date = sdf.format(Date(File(item.path).lastModified()))
            documentHolder.dateView.text = date
            // Document rows follow the same check-mark, menu and selection-report rules as image
            // rows.
            if (mediaList[position].selected) {
                documentHolder.checkBox.visibility = View.VISIBLE
                documentHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_check))

                documentHolder.menuButton.visibility = View.GONE
            } else {
                documentHolder.checkBox.visibility = View.GONE
                documentHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_uncheck))

                documentHolder.menuButton.visibility = View.VISIBLE
            }
            if (selectionMode) {
                documentHolder.checkBox.visibility = View.VISIBLE
                documentHolder.menuButton.visibility = View.GONE
            } else {
                documentHolder.checkBox.visibility = View.GONE
                documentHolder.menuButton.visibility = View.VISIBLE
            }
            val filteredItems = ArrayList<FileItem>()
            for (index in mediaList.indices) {
                if (mediaList[index].selected) {
                    filteredItems.add(mediaList[index])
                }
            }
            if (filteredItems.isEmpty()) {
                selectionListener!!.onHasSelectionChanged(false)
                selectionListener!!.onSelectedItemsChanged(filteredItems)
            } else {
                selectionListener!!.onHasSelectionChanged(true)
                selectionListener!!.onSelectedItemsChanged(filteredItems)
            }
            // The document menu listener receives the bind-time position rather than the item.
            documentHolder.menuButton.setOnClickListener(FileViewClickListener(this,position,documentHolder))
            documentHolder.checkBox.setOnClickListener(DispatchingClickListener(documentHolder,this,4))
        }
        else if (viewType == viewTypeAudio) {
            val audioHolder = holder as AudioHolder
            val item = mediaList[position]
            // Only paths ending in "mp3" (case-sensitive) get album art; other audio shows
            // ic_music_note. A failed album-art load falls back to ic_music_note.
            if(item.path.endsWith("mp3"))
            {
                // Glide is tied to mContext here, not to the row view's context as in the other
                // rows, so these loads follow that context's lifecycle.
                val albumArtUri = Utils.getAlbumArtUri(mContext, File(item.path))
                Glide.with(mContext)
                    .load(albumArtUri)
                    .error(R.drawable.ic_music_note)
                    .into(audioHolder.iconView)
            }
            else
            {
                Glide.with(mContext)
                    .load(R.drawable.ic_music_note)
                    .into(audioHolder.iconView)
            }


            // titleView is nullable in AudioHolder, so the name is set only when the view was
            // found.
            audioHolder.titleView?.text = mediaList[position].name
            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val date = sdf.format(Date(File(item.path).lastModified()))
            audioHolder.durationView.text = date
            if (mediaList[position].selected) {
                audioHolder.checkBox.visibility = View.VISIBLE
                audioHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_check))

                audioHolder.menuButton.visibility = View.GONE
            } else {
                audioHolder.checkBox.visibility = View.GONE
                audioHolder.checkBox.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_uncheck))

                audioHolder.menuButton.visibility = View.VISIBLE
            }
            if (selectionMode) {
                audioHolder.checkBox.visibility = View.VISIBLE
                audioHolder.menuButton.visibility = View.GONE
            } else {
                audioHolder.checkBox.visibility = View.GONE
                audioHolder.menuButton.visibility = View.VISIBLE
            }
            val filteredItems = ArrayList<FileItem>()
            for (index in mediaList.indices) {
                if (mediaList[index].selected) {
                    filteredItems.add(mediaList[index])
                }
            }
            if (filteredItems.isEmpty()) {
                selectionListener!!.onHasSelectionChanged(false)
                selectionListener!!.onSelectedItemsChanged(filteredItems)
            } else {
                selectionListener!!.onHasSelectionChanged(true)
                selectionListener!!.onSelectedItemsChanged(filteredItems)
            }
            audioHolder.menuButton.setOnClickListener(AudioViewClickListener(this,position,audioHolder))
            // The check mark's listener class is named here with its full package.
            audioHolder.checkBox.setOnClickListener(app.ui.click.ActionClickListener(audioHolder,this,2))

        }
        else {
            // Any other type gets an ImageHolder inflated from item_recentfiles in
            // onCreateViewHolder. Only its icon is loaded, and a failure is printed rather than
            // thrown. Title, date, check mark and menu stay as they are, and no selection report
            // is sent.
            try
            {
                val item=holder as ImageHolder
                Glide.with(holder.itemView.context).load(mediaList[position].path).into(item.iconView)
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
        }
    }

    /**
     * Image, video and audio rows share card_list_item, so their holders look up the same view
     * ids. Documents use card_document_item, and any other type uses item_recentfiles.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_list_item, parent, false)
            return ImageHolder(view)
        } else if (viewType == viewTypeVideo) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_list_item, parent, false)
            return VideoHolder(view)
        } else if (viewType == viewTypeDocument) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_document_item, parent, false)
            return DocumentHolder(view)
        }
        else if (viewType == viewTypeAudio) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_list_item, parent, false)
            return  AudioHolder(view)
        }
        else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recentfiles, parent, false)
            return  ImageHolder(view)
        }
    }

    override fun getFilter(): Filter {
        return filter
    }

    /**
     * mediaList is counted, so after a search only the matching items become rows.
     */
    override fun getItemCount() = mediaList.size



    /**
     * Each holder looks up its views once, at creation, so binds do not search the view tree
     * again.
     */
    class DocumentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: AppCompatImageView = view.findViewById(R.id.folder_icon)
        val nameView: TextView = view.findViewById(R.id.file_name)
        val dateView: TextView = view.findViewById(R.id.file_date)
        val checkBox: AppCompatImageView = view.findViewById(R.id.select_item)
        val menuButton: AppCompatImageView = view.findViewById(R.id.file_menu)
    }
    /**
     * Unlike the other holders, titleView is nullable here and is set with a safe call.
     */
    class AudioHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView = view.findViewById<AppCompatImageView>(R.id.ic_audio)
        val titleView: TextView? = view.findViewById(R.id.tv_audio_title)
        val durationView = view.findViewById<TextView>(R.id.tv_duration)
        val checkBox = view.findViewById<AppCompatImageView>(R.id.cbx)
        val menuButton = view.findViewById<AppCompatImageView>(R.id.file_menu)
    }
    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: AppCompatImageView = view.findViewById(R.id.ic_audio)
        val checkBox: AppCompatImageView = view.findViewById(R.id.cbx)
        val menuButton: AppCompatImageView = view.findViewById(R.id.file_menu)
        val titleView: TextView = view.findViewById(R.id.tv_audio_title)
        val durationView: TextView = view.findViewById(R.id.tv_duration)
    }
    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: AppCompatImageView = view.findViewById(R.id.ic_audio)
        val checkBox: AppCompatImageView = view.findViewById(R.id.cbx)
        val menuButton: AppCompatImageView = view.findViewById(R.id.file_menu)
        val titleView: TextView = view.findViewById(R.id.tv_audio_title)
        val durationView: TextView = view.findViewById(R.id.tv_duration)
    }

}
