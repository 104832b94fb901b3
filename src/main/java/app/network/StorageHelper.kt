package app.network

import android.os.Environment
import androidx.fragment.app.FragmentActivity
import app.download2.PermissionUtils
import app.listeners.CountListener
import java.io.File
import loaders.LoaderCallbacksImpl

/**
 * Counts the files of each kind on the device for the recent-folders card: media through the
 * MediaStore loaders, whose folder groups FilesLoadedCallback totals on the main thread for the
 * listener; archives and documents by the endings the hub's tiles list; WhatsApp media by listing
 * its folders.
 */
class StorageHelper(activity: FragmentActivity) {

    fun loadImageFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, 0, LoaderCallbacksImpl.TYPE_IMAGE, null, listener)

    fun loadVideoFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, 1, LoaderCallbacksImpl.TYPE_VIDEO, null, listener)

    fun loadAudioFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, 2, LoaderCallbacksImpl.TYPE_AUDIO, null, listener)

    fun loadArchiveFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, 3, LoaderCallbacksImpl.TYPE_FILE, ARCHIVE_SUFFIXES, listener)

    fun loadDocumentFiles(activity: FragmentActivity, listener: CountListener) =
        count(activity, 4, LoaderCallbacksImpl.TYPE_FILE, DOCUMENT_SUFFIXES, listener)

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

    /**
     * Starts (or, for a rebound row, reuses) the loader of this kind on the activity; its folder
     * groups reach the listener as one total.
     */
    private fun count(activity: FragmentActivity, id: Int, type: Int, suffixes: Array<String>?, listener: CountListener) {
        // Without storage access the provider may refuse the query; nothing is counted then.
        if (!PermissionUtils.hasStoragePermission(activity)) return listener.onCountChanged(0)
        activity.supportLoaderManager.initLoader(
            id, null, LoaderCallbacksImpl(activity, FilesLoadedCallback(activity, listener), type, suffixes)
        )
    }

    companion object {
        /** The endings the hub's Archives and Documents tiles pass to the picker. */
        private val ARCHIVE_SUFFIXES = arrayOf("zip")

        private val DOCUMENT_SUFFIXES =
            arrayOf("txt", "xlsx", "xls", "doc", "docX", "ppt", "pptx", "pdf", "ODT", "apk", "CSV", "SQL", "PSD")

        private val WHATSAPP_FOLDERS = listOf(
            ".Statuses", "WhatsApp Images", "WhatsApp Video", "WhatsApp Documents",
            "WhatsApp Animated Gifs", "WhatsApp Audio", "WhatsApp Voice Notes"
        )
    }
}
