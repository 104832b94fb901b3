/*
 * Handles the confirm click of a download-naming dialog: it trims the typed name and extension,
 * checks them, and on success hands the URL to the system DownloadManager with the WebView's
 * cookies, saving into the public Downloads folder. Invalid input shows a toast and leaves the
 * dialog open.
 */
package app.download2

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.concurrent.Messages
import files.FileNameUtils

internal class DownloadClickListener(
        private val nameInput: EditText,
                private val extensionInput: EditText,
                private val activity: Activity,
                private val url: String,
                private val dialog: AlertDialog
) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        // Trimming drops every character up to and including the space, so control characters go
        // too.
        val fileNameFromInput = nameInput.getText().toString().trim { it <= ' ' }
        val extFromInput = extensionInput.getText().toString().trim { it <= ' ' }
        val fileName =
                FileNameUtils.buildFileName(
                        fileNameFromInput,
                        extFromInput
                )
        val isFielNameEmpty = fileNameFromInput.isEmpty()
        val isFileNameExtensionEmpty = extFromInput.isEmpty()
        // Both parts must be non-empty and the extension must carry its dot: "report" with ".pdf"
        // passes, while "report" with "pdf" goes to the else branch.
        if (!(isFielNameEmpty || isFileNameExtensionEmpty) && extFromInput.startsWith(".")) {
            // From API 33 on, the storage permission check is skipped.
            if (Build.VERSION.SDK_INT >= 33 || PermissionUtils.hasStoragePermission(activity)) {
                val uri = Uri.parse(url)
                val request = DownloadManager.Request(uri)
                // Cookies the WebView holds for this URL are copied onto the request so it carries
                // them too.
                val cookie = CookieManager.getInstance().getCookie(url)
                request.addRequestHeader("Cookie", cookie)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                downloadManager.enqueue(request)

            } else {
                // Without permission nothing is enqueued, yet the keyboard is still hidden and the
                // dialog cancelled below.
                PermissionUtils.showPermissionDialog(activity)
            }
            DialogUtils.hideKeyboard(extensionInput, activity)
            // Closes the dialog once the keyboard is hidden; invalid input instead leaves it open
            // after the toast.
            dialog.cancel()
        } else {
            Messages.show(activity, activity.getString(R.string.invalid_file))
        }
    }
}
