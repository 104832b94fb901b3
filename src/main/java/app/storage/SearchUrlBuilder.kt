package app.storage

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File

/**
 * Storage helper of the download path: turns a stored folder Uri into a DocumentFile.
 */
object SearchUrlBuilder {
    /**
     * A file: Uri gives a plain file tree, a content: Uri a document tree (the folder must have
     * been granted through the system picker); any other scheme gives null.
     */
    @JvmStatic
    fun documentFileFromUri(uri: Uri, context: Context): DocumentFile? {
        return when (uri.scheme) {
            "file" -> uri.path?.let { DocumentFile.fromFile(File(it)) }
            "content" -> DocumentFile.fromTreeUri(context, uri)
            else -> null
        }
    }
}
