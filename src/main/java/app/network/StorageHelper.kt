package app.network

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.listeners.CountListener
import java.io.File
import java.util.concurrent.Executors

/**
 * Counts the files of each kind on the device for the recent-folders card: media through
 * MediaStore, archives and documents by MIME type, WhatsApp media by listing its folders. Counts
 * are taken off the main thread and handed to the listener on it.
 */
class StorageHelper(activity: FragmentActivity) {

    fun loadImageFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, emptyList(), listener)

    fun loadVideoFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, emptyList(), listener)

    fun loadAudioFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, emptyList(), listener)

    fun loadArchiveFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, MediaStore.Files.getContentUri("external"), ARCHIVE_TYPES, listener)

    fun loadDocumentFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, MediaStore.Files.getContentUri("external"), DOCUMENT_TYPES, listener)

    /** The files in WhatsApp's media folders (statuses, images, video, documents, audio, voice notes). */
    fun assembleFiles(): ArrayList<File> {
        val files = ArrayList<File>()
        val root = Environment.getExternalStorageDirectory()
        val media = listOf(
            File(root, "Android/media/com.whatsapp/WhatsApp/Media"),
            File(root, "WhatsApp/Media")
        ).firstOrNull { it.isDirectory } ?: return files
        for (folder in WHATSAPP_FOLDERS) {
            File(media, folder).listFiles()?.filterTo(files) { it.isFile && it.name != ".nomedia" }
        }
        return files
    }

    /** Counts the rows of uri (only those of the given MIME types, if any) and reports the number. */
    private fun count(activity: FragmentActivity, uri: Uri, mimeTypes: List<String>, listener: CountListener) {
        executor.execute {
            val selection = if (mimeTypes.isEmpty()) null
            else mimeTypes.joinToString(" OR ") { "${MediaStore.Files.FileColumns.MIME_TYPE} = ?" }
            val count = try {
                activity.contentResolver.query(
                    uri, arrayOf(MediaStore.MediaColumns._ID), selection,
                    mimeTypes.toTypedArray().takeIf { it.isNotEmpty() }, null
                )?.use { it.count } ?: 0
            } catch (e: Exception) {
                // Without storage access the provider refuses the query; nothing is counted.
                e.printStackTrace()
                0
            }
            activity.runOnUiThread { listener.onCountChanged(count) }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        private val ARCHIVE_TYPES = listOf(
            "application/zip", "application/x-rar-compressed", "application/vnd.rar",
            "application/x-7z-compressed", "application/x-tar", "application/gzip"
        )

        private val DOCUMENT_TYPES = listOf(
            "application/pdf", "text/plain", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        )

        private val WHATSAPP_FOLDERS = listOf(
            ".Statuses", "WhatsApp Images", "WhatsApp Video", "WhatsApp Documents",
            "WhatsApp Animated Gifs", "WhatsApp Audio", "WhatsApp Voice Notes"
        )
    }
}
