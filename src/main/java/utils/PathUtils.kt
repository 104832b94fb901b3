package utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Turns a content or file Uri from the system chooser into a file path, where one can be found.
 */
object PathUtils {
    /**
     * Returns the path for a file Uri, for the external-storage, downloads and media documents
     * providers, and for a content Uri whose provider has a _data column; otherwise null.
     */
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when (uri.authority) {
                "com.android.externalstorage.documents" -> {
                    // "primary:Download/a.pdf" names a file on the primary shared storage.
                    val parts = docId.split(":", limit = 2)
                    if (parts.size == 2 && "primary".equals(parts[0], ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
                    }
                    return null
                }
                "com.android.providers.downloads.documents" -> {
                    // Newer providers give "raw:/storage/..." ids that already hold the path.
                    if (docId.startsWith("raw:")) return docId.substring(4)
                    val id = docId.toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id
                    )
                    return queryData(context, contentUri, null, null)
                }
                "com.android.providers.media.documents" -> {
                    val parts = docId.split(":", limit = 2)
                    if (parts.size != 2) return null
                    val contentUri = when (parts[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }
                    return queryData(context, contentUri, "_id=?", arrayOf(parts[1]))
                }
            }
            return null
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            return queryData(context, uri, null, null)
        }
        return null
    }

    private fun queryData(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0 && cursor.moveToFirst()) cursor.getString(index) else null
                }
        } catch (e: Exception) {
            null
        }
    }
}
