/*
 * Opens a local file in an app that handles its type. The file becomes a content uri through
 * FileProvider and is wrapped in a view intent that grants read access, and then that intent is
 * started. Exceptions along the way are caught and answered with a dialog rather than passed to
 * the caller. showNoAppDialog and startActivityLogged are Java statics that can also be called on
 * their own.
 */
package app.fileexplorer

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.safedk.android.utils.Logger
import java.io.File
import utils.MimeTypeHelper
import java.io.IOException

object FileOpener {
    @JvmStatic
    @Throws(IOException::class)
    fun openFile(
        context: Context,
        url: File?
    ) {
        try {
            // The authority is the package name plus .fileexplorer.provider and must match a
            // declared provider. Otherwise getUriForFile throws and the outer catch shows the
            // dialog; a null url throws here too.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileexplorer.provider", url!!
            )
            val intent = Intent(Intent.ACTION_VIEW)
            val filePath = url.absolutePath
            // the extension is taken but not used; the mime type comes from the file
            val extensionPosition = filePath.lastIndexOf(".")
            filePath.substring(extensionPosition + 1)
            val mimeType: String? = MimeTypeHelper.getMimeType(url)
            intent.setDataAndType(uri, mimeType ?: "*/*")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Lets the receiving app read the content uri without storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            // A device with no matching app fails here and gets the dialog instead.
            try {
                startActivityLogged(context, intent)
            } catch (e: Exception) {
                showNoAppDialog(context)
            }
        } catch (e: Exception) {
            showNoAppDialog(context)
        }
    }

    @JvmStatic
    fun showNoAppDialog(context: Context) {
        val builder =
            AlertDialog.Builder(context)
        builder.setMessage("You may not have a proper app for viewing this content.")
        builder.setPositiveButton(
            "Ok",
            null
        )
        // Only Ok closes it; a back press does not dismiss it.
        builder.setCancelable(false)
        builder.show()
    }

    @JvmStatic
    fun startActivityLogged(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        // A null intent returns quietly after the log line.
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }
}
