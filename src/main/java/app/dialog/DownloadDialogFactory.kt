package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Environment
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import app.download.downloadFolder
import app.transfer.FileMetadata
import app.transfer.NamedRequest
import app.transfer.RequestOptions
import com.calvetec.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Download confirmation for a file a page offers: shows the file name (editable) for the
 * download folder; OK (DialogActionListener kind 0) hands the download to DownloadService.
 * Name, type and length come from FileMetadata.resolve, fetched when the dialog opens.
 */
class DownloadDialogFactory : HiltDialogFragment() {
    lateinit var okHttpClient: OkHttpClient
    lateinit var root: DocumentFile
    lateinit var filenameEditText: EditText
    @JvmField
    var request: NamedRequest? = null
    @JvmField
    var metadata: FileMetadata? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val arguments = requireArguments()
        val url = arguments.getString(ARG_URL)!!
        val contentDisposition = arguments.getString(ARG_CONTENT_DISPOSITION)
        val mimeType = arguments.getString(ARG_MIME_TYPE)
        val contentLength = arguments.getLong(ARG_CONTENT_LENGTH, -1L)
        root = activity.downloadFolder
            ?: DocumentFile.fromFile(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: activity.filesDir)
        val options = RequestOptions(arguments.getString(ARG_USER_AGENT))
        // No name yet: a name typed before the metadata arrives is made unique on OK.
        val namedRequest = NamedRequest(url, null, options)
        request = namedRequest

        filenameEditText = EditText(activity)
        filenameEditText.setSingleLine()
        val guessedName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        filenameEditText.setText(guessedName)
        val container = FrameLayout(activity)
        val padding = (20 * resources.displayMetrics.density).toInt()
        container.setPadding(padding, padding / 2, padding, 0)
        container.addView(filenameEditText)

        // A name the page gave in Content-Disposition wins over the one the HEAD request finds.
        val givenName = if (contentDisposition.isNullOrEmpty()) null
            else URLUtil.guessFileName(url, contentDisposition, mimeType)
        val folder = root
        lifecycleScope.launch {
            val resolved = withContext(Dispatchers.IO) {
                val found = FileMetadata.resolve(activity, okHttpClient, folder, url, options, givenName)
                // Without an answer from the server, the type and length the page reported stand.
                if (found.contentLength < 0 && contentLength >= 0) {
                    FileMetadata(found.name, mimeType ?: found.mineType, contentLength, false)
                } else {
                    found
                }
            }
            metadata = resolved
            namedRequest.name = resolved.name
            // A name the user has already changed is kept.
            if (filenameEditText.text.toString() == guessedName) {
                filenameEditText.setText(resolved.name)
            }
        }

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.download)
            .setView(container)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // Set on show, so that OK keeps the dialog open while the name is empty.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(DialogActionListener(this, dialog, 0))
        }
        return dialog
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_USER_AGENT = "userAgent"
        private const val ARG_CONTENT_DISPOSITION = "contentDisposition"
        private const val ARG_MIME_TYPE = "mimeType"
        private const val ARG_CONTENT_LENGTH = "contentLength"

        /** The WebView DownloadListener arguments of one download. */
        fun newInstance(
            url: String,
            userAgent: String?,
            contentDisposition: String?,
            mimeType: String?,
            contentLength: Long
        ): DownloadDialogFactory {
            return DownloadDialogFactory().apply {
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_USER_AGENT, userAgent)
                    putString(ARG_CONTENT_DISPOSITION, contentDisposition)
                    putString(ARG_MIME_TYPE, mimeType)
                    putLong(ARG_CONTENT_LENGTH, contentLength)
                }
            }
        }
    }
}
