package com.example.fileexplorer.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.adapter.ResultCallback
import app.browser.model.NoteRecord
import java.io.File

/**
 * The public Downloads folder, where the picker moves files.
 */
val downloadsDir: File
    get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

/**
 * Moves (or, with keepOriginal, copies) each file into Downloads on a background thread. A name
 * already taken there gets " (1)", " (2)" ... before its ending. The moved files are handed to
 * the media scanner, and the callback then gets, on the main thread, true when every file arrived.
 */
fun moveFileArrayToDownloads(activity: Activity, files: List<NoteRecord>, keepOriginal: Boolean, callback: ResultCallback) {
    Thread {
        var allMoved = true
        val movedPaths = ArrayList<String>()
        val target = downloadsDir
        target.mkdirs()
        for (record in files) {
            val source = File(record.url ?: continue)
            if (!source.isFile) {
                allMoved = false
                continue
            }
            val dest = freeName(target, source)
            val moved = try {
                if (!keepOriginal && source.renameTo(dest)) {
                    true
                } else {
                    source.copyTo(dest)
                    if (!keepOriginal) source.delete()
                    true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (moved) movedPaths.add(dest.absolutePath) else allMoved = false
        }
        if (movedPaths.isNotEmpty()) {
            MediaScannerConnection.scanFile(activity.applicationContext, movedPaths.toTypedArray(), null, null)
        }
        Handler(Looper.getMainLooper()).post { callback.onResult(allMoved) }
    }.start()
}

private fun freeName(dir: File, source: File): File {
    var dest = File(dir, source.name)
    var n = 1
    while (dest.exists()) {
        val ending = if (source.extension.isEmpty()) "" else "." + source.extension
        dest = File(dir, source.nameWithoutExtension + " (" + n + ")" + ending)
        n++
    }
    return dest
}

/**
 * Tells the user that storage access is missing; the button opens the settings screen where it
 * is granted (all-files access from Android 11, the app's details before).
 */
fun showCustomPermissionDeniedDialog(activity: Activity, title: String, message: String, buttonText: String) {
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(buttonText) { dialog, _ ->
            dialog.dismiss()
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            }
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/**
 * Returns the picked files to the caller under "ResultPickFILE" with RESULT_OK and closes the
 * picker.
 */
fun Activity.finishPickFile(files: ArrayList<NoteRecord?>) {
    val intent = Intent()
    intent.putParcelableArrayListExtra("ResultPickFILE", files)
    setResult(Activity.RESULT_OK, intent)
    finish()
}
