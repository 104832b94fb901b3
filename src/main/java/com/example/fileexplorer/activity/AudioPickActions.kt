package com.example.fileexplorer.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.adapter.MediaAdapter
import app.fileexplorer.Utils
import com.example.fileexplorer.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File

/**
 * Checks every track of the music list (archived marks a checked row) and redraws it; the adapter
 * then reports the selection.
 */
@SuppressLint("NotifyDataSetChanged")
fun MediaAdapter.selectAll() {
    items.forEach { it.archived = true }
    notifyDataSetChanged()
}

/** Unchecks every track of the music list and redraws it. */
@SuppressLint("NotifyDataSetChanged")
fun MediaAdapter.deselectAll() {
    items.forEach { it.archived = false }
    notifyDataSetChanged()
}

/**
 * The select-all toggle of the music list: when every track is checked they are all unchecked,
 * otherwise all are checked. The activity's allSelected follows.
 */
fun MediaAdapter.select(activity: AudioPickActivity) {
    if (items.isNotEmpty() && items.all { it.archived }) {
        deselectAll()
        activity.allSelected = false
    } else {
        selectAll()
        activity.allSelected = true
    }
}

/** The screen a send sheet is shown over. */
class ContainerHome(@JvmField val activity: Activity)

/**
 * What a send sheet acts on: the files, and whether they come from the favourites or the hidden
 * folder (the music list passes false for both).
 */
data class SharedViewModelHome(
    val list: ArrayList<File>,
    val isFav: Boolean,
    val isHide: Boolean,
)

/**
 * The send sheet for checked files: share them to another app, or copy them into Downloads.
 * Nothing is shown for an empty list.
 */
fun showBottomSheet(container: ContainerHome, model: SharedViewModelHome) {
    val activity = container.activity
    if (model.list.isEmpty()) {
        Toast.makeText(activity, activity.getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show()
        return
    }
    val sheet = BottomSheetDialog(activity)
    val padding = (16 * activity.resources.displayMetrics.density).toInt()
    val column = LinearLayout(activity)
    column.orientation = LinearLayout.VERTICAL
    column.setPadding(padding, padding, padding, padding)
    fun row(text: String, action: () -> Unit) {
        val view = TextView(activity)
        view.text = text
        view.textSize = 16f
        view.gravity = Gravity.CENTER_VERTICAL
        view.setPadding(0, padding, 0, padding)
        view.setOnClickListener {
            sheet.dismiss()
            action()
        }
        column.addView(view)
    }
    row("Share") { Utils.shareFiles(ArrayList(model.list), activity) }
    row(activity.getString(R.string.download)) {
        val target = downloadsDir
        target.mkdirs()
        var copied = 0
        for (file in model.list) {
            try {
                file.copyTo(File(target, file.name), overwrite = false)
                copied++
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (copied > 0) {
            Toast.makeText(activity, activity.getString(R.string.moved_to_download_storage), Toast.LENGTH_SHORT).show()
        }
        if (copied < model.list.size) {
            Toast.makeText(activity, "Could not download " + (model.list.size - copied) + " file(s)", Toast.LENGTH_LONG).show()
        }
    }
    sheet.setContentView(column)
    sheet.show()
}

/**
 * Asks before deleting the files. Yes deletes them from storage and from the media store; on the
 * music list the list is then loaded again.
 */
class DeleteDialogHome(private val context: Context, private val files: List<File>) {
    fun show() {
        if (files.isEmpty()) return
        AlertDialog.Builder(context)
            .setMessage("Delete " + files.size + " file(s)?")
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                val list = ArrayList(files)
                Utils.deleteMediaEntries(context, list)
                list.forEach { if (it.exists()) it.delete() }
                if (context is AudioPickActivity) {
                    context.selectionMode = false
                    context.loadAudioFiles()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/**
 * The sort menu of the music list, shown on creation under the sort row: file name, type or
 * size. The choice is stored as the filter value and the whole list is shown again in that order.
 */
class PopupMenuFileLayoutForAudioPicker(activity: AudioPickActivity) {
    init {
        val popup = PopupMenu(activity, activity.activityAudioPickBinding.sortMenuLayout)
        popup.menuInflater.inflate(R.menu.menu_sort_pick, popup.menu)
        popup.menu.findItem(R.id.sort)?.isVisible = false
        popup.setOnMenuItemClickListener { item ->
            val value = when (item.itemId) {
                R.id.nameAZ -> "File name"
                R.id.fileType -> "File type"
                R.id.fileSize -> "File size"
                else -> null
            }
            if (value == null) {
                false
            } else {
                activity.preferences?.setFilterValue(value)
                val all = activity.adapter?.filteredItems ?: ArrayList()
                activity.applySortAndDisplay(ArrayList(all), false)
                true
            }
        }
        popup.show()
    }
}
