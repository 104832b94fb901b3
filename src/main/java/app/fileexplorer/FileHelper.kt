package app.fileexplorer

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import util.Helpers
import java.io.File
import java.io.FileNotFoundException

/**
 * Finds the file on disk behind a download's Uri (the row's root): a file: Uri, a document of the
 * external storage provider (the folder picked in the system picker), or a content Uri that has a
 * _data column. Nothing is copied, so the file found is the download itself.
 */
object FileHelper {
    @JvmStatic
    fun getFile(context: Context, uri: Uri): File {
        val path = when {
            uri.scheme == "file" -> uri.path
            uri.authority == "com.android.externalstorage.documents" -> {
                // "primary:Download/a.pdf" or "ABCD-1234:Download/a.pdf"
                val docId = if (DocumentsContract.isDocumentUri(context, uri))
                    DocumentsContract.getDocumentId(uri) else DocumentsContract.getTreeDocumentId(uri)
                val volume = docId.substringBefore(':')
                val relative = docId.substringAfter(':', "")
                val base = if (volume.equals("primary", true))
                    Environment.getExternalStorageDirectory().path else "/storage/$volume"
                if (relative.isEmpty()) base else "$base/$relative"
            }
            uri.scheme == "content" -> Helpers.getDataColumn(context, uri, null, null)
            else -> null
        }
        return File(path ?: throw FileNotFoundException("No file for $uri"))
    }
}
