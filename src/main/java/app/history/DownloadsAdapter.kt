/*
 * Shows a list of DownloadFileInfo records as rows with name, date, status, a thumbnail and two
 * buttons, and routes every user action to the DownloadListener given at construction.
 * onBindViewHolder works out a media type code from the MIME type and draws a fallback icon
 * through bindThumbnail. It swaps in the file itself through Glide when the download is finished
 * and the file looks like an image or video. The download state sets the progress bar, the status
 * text and what the action button does. The options button opens the resource menu from
 * showPopupMenu, while showOptionsMenu builds a menu in code through addMenuItem.
 */
package app.history

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadItemBinding
import app.fileexplorer.FileHelper
import app.format.formatDate
import app.format.statusLabel
import extensions.hide
import extensions.show
import com.calvetec.browser.R
import com.calvetec.browser.data.model.download.DownloadFileInfo
import com.bumptech.glide.Glide
import java.net.URLConnection

/**
 * The adapter only reads downloadedItems and keeps the reference it was given, so a caller that
 * changes the underlying list must notify the adapter.
 */
class DownloadsAdapter(
    @JvmField val context: Context,
    private val downloadedItems: List<DownloadFileInfo>,
    @JvmField val listener: DownloadListener
) : RecyclerView.Adapter<DownloadsAdapter.DownloadHolder>() {

    override fun getItemCount() = downloadedItems.size

    /**
     * Recycled holders keep listeners and visibility from their previous item, so each bind resets
     * what it touches: icPlay and the progress layout are hidden first and the thumbnail is
     * redrawn.
     */
    override fun onBindViewHolder(holder: DownloadHolder, position: Int) {
        val item = downloadedItems[position]
        holder.binding.apply {
            name.text = item.name
            // The date is formatted as day/month/year and given a trailing separator.
            date.text = "${formatDate(item.startTime, "dd/MM/yyyy")} | "
            status.text = item.statusLabel()

            optionsButton.setOnClickListener {
                showPopupMenu(
                    this@DownloadsAdapter,
                    it,
                    item
                )
            }
            // This default open action is replaced below for states 0, 2, 4 and 512, set again for
            // state 1, and kept for any other state.
            actionButton.setOnClickListener {
                listener.onOpen(item)
            }


            // Media type codes: 1 other, 2 audio, 3 video, 4 image; a type without "/" counts as other
            val type = when (item.mimeType.substringBefore("/", "")) {
                "video" -> 3
                "image" -> 4
                "application" -> 1
                "audio" -> 2
                else -> 1
            }
            // Hidden by default; only a finished video (type 3) loaded below shows it.
            icPlay.hide()
            // The fallback icon is drawn first, so the row has a picture even when the file load
            // below is skipped or throws.
            bindThumbnail(type, holder)

            try {
                // Any exception while resolving the file goes to the outer catch, which leaves the
                // fallback icon in place.
                val file = FileHelper.getFile(context, item.root)
                var isImage = type == 3 || type == 4
                if (!isImage) {
                    // For other types the file name is checked; if no content type is guessed, the
                    // null result makes startsWith throw, and the catch counts that as not an
                    // image. Example: MIME "application/octet-stream" with a path ending in ".png"
                    // still counts as an image.
                    isImage = try {
                        val mimeType = URLConnection.guessContentTypeFromName(file.path)
                        mimeType.startsWith("image")
                    } catch (e: java.lang.Exception) {
                        false
                    }
                }

                if (isImage) {
                    // Only a finished download (state 1) gets a real preview, so unfinished files
                    // are never handed to Glide.
                    if (item.state == 1) {
                        try {
                            if (type == 3)
                                icPlay.show()
                            else
                                icPlay.hide()
                            // Loads the file as a bitmap into the thumbnail; the play icon set
                            // just above marks video rows.
                            Glide.with(thumbnail.context)
                                .asBitmap()
                                .load(file)
                                .into(thumbnail)
                            // Crop-to-fill and zero padding make the preview fill the whole
                            // thumbnail view.
                            thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                            thumbnail.setPadding(0, 0, 0, 0)
                        } catch (ex: java.lang.Exception) {
                            // Redraws the fallback when setting up the request throws
                            // synchronously.
                            bindThumbnail(type, holder)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // State 0 shows the progress bar, state 1 is a finished download
            llProgressLayout.hide()
            // Each state also rebinds the action button. Example: state 2 replaces the status text
            // and makes the button open the options menu without the copy-URL entry, while state 4
            // opens it with that entry. States other than 0, 1, 2, 4 and 512 keep the statusLabel
            // text and the earlier open action.
            when (item.state) {
                0 -> {
                    llProgressLayout.show()
                    // While a download is in progress, the action button deletes it.
                    actionButton.setOnClickListener {
                        listener.onDelete(item)
                    }
                }
                1 -> {
                    llProgressLayout.hide()
                    actionButton.setOnClickListener {
                        listener.onOpen(item)
                    }
                }
                2 -> {
                    status.text = status.context.getString(2131952164)
                    actionButton.setOnClickListener {
                        showOptionsMenu(it, item, false)
                    }
                }
                4 -> {
                    status.text = status.context.getString(2131952172)
                    actionButton.setOnClickListener {
                        showOptionsMenu(it, item, true)
                    }
                }
                // State 512 replaces the status text and makes the button delete the item.
                512 -> {
                    status.text = status.context.getString(2131953513)
                    actionButton.setOnClickListener {
                        listener.onDelete(item)
                    }
                }
            }
        }
    }

    /**
     * Each holder gets its own inflated binding; attachToParent is false because RecyclerView adds
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadHolder =
        DownloadHolder(
            DownloadItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    // Fallback icon and background colour for the media type
    fun bindThumbnail(
        type: Int,
        holder: DownloadHolder
    ) {
        // Maps the type code to a drawable resource. Types 1 and 5 share one drawable, and any
        // other code gets a separate default.
        val mediaType = when (type) {
            1 -> 2131231208
            2 -> 2131231296
            3 -> 2131231381
            4 -> 2131231251
            5 -> 2131231208
            else -> 2131231213
        }
        // The colour is keyed on the chosen drawable, not on the type, so types 1 and 5 and
        // unknown codes all get the same default colour.
        val color = when (mediaType) {
            2131231251 -> "#eff9ed"
            2131231296 -> "#fbedf0"
            2131231381 -> "#edf2f9"
            else -> "#fcf9e2"
        }
        // Loading the drawable through Glide on the same view also replaces any file request still
        // pending on it.
        Glide.with(holder.binding.thumbnail)
            .load(mediaType)
            .into(holder.binding.thumbnail)
        holder.binding.thumbnailBackground.setBackgroundColor(Color.parseColor(color))
    }

    /**
     * Entries appear in the order they are added, and copy URL is added only when showCopy is
     * true.
     */
    fun showOptionsMenu(
        view: View,
        item: DownloadFileInfo,
        showCopy: Boolean
    ) {
        PopupMenu(view.context, view).apply {
            addMenuItem(menu, MenuOpen, item)
            addMenuItem(menu, MenuShare, item)
            addMenuItem(menu, MenuDelete, item)
            if (showCopy) addMenuItem(menu, MenuCopyUrl, item)
        }.show()
    }

    inner class DownloadHolder(val binding: DownloadItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * These codes only select a branch in addMenuItem. They are not menu item ids, since every
     * item is added with menu.add(title) alone.
     */
    private val MenuOpen = 0
    private val MenuRename = 1
    private val MenuDelete = 2
    private val MenuShare = 3
    private val MenuSend = 4
    private val MenuCopyUrl = 5
    /**
     * Adds one titled item per code, with a click listener that calls the matching listener method
     * and returns true to mark the click handled; an unknown code adds nothing.
     */
    fun addMenuItem(menu: Menu, type: Int, item: DownloadFileInfo) {
        when (type) {
            MenuOpen -> menu.add(2131952756)
                .setOnMenuItemClickListener {
                    listener.onOpen(item)
                    return@setOnMenuItemClickListener true
                }
            MenuRename -> menu.add(2131952737)
                .setOnMenuItemClickListener {
                    listener.onRename(item)
                    return@setOnMenuItemClickListener true
                }
            MenuDelete -> menu.add(2131953161)
                .setOnMenuItemClickListener {
                    listener.onDelete(item)
                    return@setOnMenuItemClickListener true
                }
            // onShare stops the download (DownloadFragment), so both entries are titled Stop.
            MenuShare -> menu.add(R.string.download_stop)
                .setOnMenuItemClickListener {
                    listener.onShare(item)
                    return@setOnMenuItemClickListener true
                }
            MenuSend -> menu.add(R.string.download_stop)
                .setOnMenuItemClickListener {
                    listener.onShare(item)
                    return@setOnMenuItemClickListener true
                }
            MenuCopyUrl -> menu.add(2131953176)
                .setOnMenuItemClickListener {
                    // With a null URL the click is still consumed, but onCopyLink is not called.
                    item.url?.let { it1 -> listener.onCopyLink(it1) }
                    return@setOnMenuItemClickListener true
                }

        }
    }
    companion object {
        @JvmStatic
        fun showPopupMenu(adapter: DownloadsAdapter, view: View, item: DownloadFileInfo) {
            PopupMenu(view.context, view).apply {
                val inflater: MenuInflater = menuInflater
                setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.rename -> {
                            adapter.listener.onRename(item)
                            return@OnMenuItemClickListener true
                        }
                        R.id.delete -> {
                            adapter.listener.onDelete(item)
                            return@OnMenuItemClickListener true
                        }
                        R.id.detail -> {
                            adapter.listener.onShare(item)
                            return@OnMenuItemClickListener true
                        }
                        else -> false
                    }
                })
                inflater.inflate(R.menu.options_downloaditem, menu)
            }.show()
        }

    }
    /**
     * Callbacks for every row action; the adapter never acts on a download itself.
     */
    interface DownloadListener {
        fun onOpen(downloadFile: DownloadFileInfo)
        fun onShare(downloadFile: DownloadFileInfo)
        fun onRename(downloadFile: DownloadFileInfo)
        fun onDelete(downloadFile: DownloadFileInfo)
        fun onCopyLink(url: String)
    }
}
